/*
 * Lobby for BeiDuo offers that gets everything from one request: loadData builds both adapters and
 * calls BeiduoPlatform.getOfferSource, and its BeiDuoAdListener fills the offer and sign adapters
 * or sets hasError. The tab methods make no requests of their own. They only show one of those
 * adapters, or send an error or empty code through the inherited handler. Item clicks open a
 * detail page for an offer, and action clicks sign an ad task once a user id is present.
 */
package com.belvarex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.bb.dd.BeiduoPlatform;
import com.bb.dd.WallAdCell;
import com.bb.dd.WallAdSignCell;
import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.activity.task.DownloadActivity;
import com.belvarex.app.activity.task.TaskDetailActivity;
import com.belvarex.app.adapter.SignTaskAdapter;
import com.belvarex.app.adapter.WallAdAdapter;
import com.belvarex.data.UserSession;

import java.util.ArrayList;

public class BeiDuoFragment extends LobbyFragment {

	WallAdAdapter offerAdapter;
	SignTaskAdapter signAdapter;

	/**
	 * Set only by BeiDuoAdListener.requestFailed and checked before either tab is shown.
	 */
	Boolean hasError = false;

	@Override
	public void loadData() {
		offerAdapter = new WallAdAdapter(activity);
		listView.setCompleteData(true);
		signAdapter = new SignTaskAdapter(activity);

		BeiduoPlatform.getOfferSource(new BeiDuoAdListener(this));
	}

	@Override
	public void loadFirstTab() {
		if (hasError) {
			handler.sendEmptyMessage(MSG_NET_ERROR);
		} else {
			listView.setAdapter(offerAdapter);
		}
	}

	@Override
	public void loadSecondTab() {
		if (hasError) {
			// For the same failed request, tab two sends the load error code, while tab one sends
			// the network error code.
			handler.sendEmptyMessage(MSG_LOAD_ERROR);
		} else if (signAdapter.isEmpty()) {
			handler.sendEmptyMessage(MSG_EMPTY);
		} else {
			listView.setAdapter(signAdapter);
		}
	}

	@Override
	public void loadMore() {

	}

	@Override
	public void onItemClick(int position) {
		Bundle options = new Bundle();
		WallAdCell cell = offerAdapter.getAdCells().get(position);
		Intent intent = new Intent(activity, TaskDetailActivity.class);
		intent.putExtra("channel", DownloadActivity.CHANNEL_BD);
		options.putString("name", cell.name);
		options.putString("icon", cell.iconUrl);
		String des = Html.fromHtml(cell.introduction) + "";
		options.putString("des", des); // introduction
		// Bytes are divided by 1024 twice, so the label is the size in megabytes followed by M.
		options.putString("size", cell.fileSizeByte / 1024 / 1024 + "M");
		options.putString("total_number", cell.totalCurrcy + "");
		options.putString("taskCode", cell.secretParam);
		options.putString("type", cell.earnStep);
		options.putParcelableArrayList("step", (ArrayList) cell.signRules);
		String[] images = cell.appImageUrls;
		// The length checks leave an image null when the offer has fewer images than that slot
		// needs.
		options.putString("image_first", images.length > 0 ? images[0] : null);
		options.putString("image_second", images.length > 1 ? images[1] : null);
		intent.putExtras(options);
		startActivity(intent);
	}

	@Override
	public void onActionClick(int position) {
		if (TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			BeiduoPlatform.setUserId(UserSession.getInstance().getUserId());
			WallAdSignCell cell = signAdapter.getSignCells().get(position);
			BeiduoPlatform.signAd(activity, cell.getSignKey());
		}
	}

    @Override
    public void onStart() {
        super.onStart();
        // Each lobby fragment reports its own operation code.
        statsReporter.reportOperation(43);
    }

}
