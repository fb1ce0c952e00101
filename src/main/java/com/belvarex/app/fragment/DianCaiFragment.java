/*
 * Lobby for DianCai tasks in which each tab makes its own DianCai.requestDataSource call.
 * DianCaiAdListener fills the task adapter from tab one's response, and DianCaiTaskListener fills
 * the sign adapter for tab two. Adapters are built once and reused, so repeated loads only refresh
 * their items. Item clicks copy a task's JSON fields into a detail page, and action clicks launch
 * a sign task for the logged-in user.
 */
package com.belvarex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.activity.task.DownloadActivity;
import com.belvarex.app.activity.task.TaskDetailActivity;
import com.belvarex.app.adapter.JsonTaskAdapter;
import com.belvarex.app.adapter.DianCaiTaskAdapter;
import com.belvarex.app.util.AppHelper;
import com.belvarex.data.UserSession;
import com.dc.wall.DianCai;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianCaiFragment extends LobbyFragment {

	DianCaiTaskAdapter taskAdapter;
	JsonTaskAdapter signAdapter;

	@Override
	public void loadData() {
		// The null checks let loadFirstTab call loadData again without replacing adapters that the
		// listeners and the list already hold.
		if (taskAdapter == null) {
			taskAdapter = new DianCaiTaskAdapter(activity);
			listView.setCompleteData(true);
		}
		if (signAdapter == null) {
			signAdapter = new JsonTaskAdapter(activity);
		}

		DianCai.requestDataSource(activity, new DianCaiAdListener(this)); // get Json
	}

	@Override
	public void loadFirstTab() {
		// An empty task adapter triggers a fresh request; otherwise the cached items are shown
		// without one.
		if (taskAdapter.isEmpty()) {
			loadData();
		} else {
			listView.setAdapter(taskAdapter);
		}
	}

	@Override
	public void loadSecondTab() {
		// Tab two requests again on every switch, and the response is shown only if tab two is
		// still current when it arrives.
		DianCai.requestDataSource(activity, new DianCaiTaskListener(this));
	}

	@Override
	public void loadMore() {
		
	}

	@Override
	public void onItemClick(int position) {
		Bundle options = new Bundle();
		JSONObject task = taskAdapter.getItems().get(position);
		Intent intent = new Intent(activity, TaskDetailActivity.class);
		intent.putExtra("channel", DownloadActivity.CHANNEL_DC);
		options.putString("name", task.optString("adName"));
		options.putString("icon", task.optString("adIcon"));
		options.putString("des", task.optString("descr"));
		options.putString("size", task.optString("adSize"));
		options.putString("total_number", task.optString("totalCoin"));
		options.putString("taskCode", task.optString("taskCode"));
		options.putString("type", task.optString("actionType"));
		options.putString("step", task.optString("step"));
		JSONArray images = task.optJSONArray("imgUrls");
		// optString gives an empty string for a missing index, so a task with fewer than two
		// images puts no null here.
		options.putString("image_first", images.optString(0));
		options.putString("image_second", images.optString(1));
		intent.putExtras(options);
		startActivity(intent);
	}

	@Override
	public void onActionClick(int position) {
		JSONObject sign = signAdapter.getItems().get(position);
		String userId = UserSession.getInstance().getUserId();
		if (TextUtils.isEmpty(userId)) {
			AppHelper.startPage(activity, LoginActivity.class);
		} else {
			DianCai.setUserId(userId);
			DianCai.lanuchSign(activity, sign.optString("taskCode"));
		}
	}

    @Override
    public void onStart() {
        super.onStart();
        statsReporter.reportOperation(31);
    }

}
