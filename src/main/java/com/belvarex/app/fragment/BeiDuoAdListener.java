/*
 * Receives the outcome of the BeiDuo offer request that BeiDuoFragment.loadData starts and writes
 * it into that fragment's adapters and fields, so later tab loads can show the lists or report the
 * error.
 */
package com.belvarex.app.fragment;

import com.bb.dd.WallAdCell;
import com.bb.dd.WallAdSignCell;
import com.bb.dd.listener.IRequestSourceListener;

import java.util.List;

import org.json.JSONObject;

class BeiDuoAdListener implements IRequestSourceListener {

	final BeiDuoFragment fragment;

	BeiDuoAdListener(BeiDuoFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 请求成功则填充列表, 失败则发送加载错误消息
	 */
	@Override
	public void requestSuccess(JSONObject content) {
		// Both adapters are filled whatever tab is current; the offers are shown only on tab 1.
		List offers = WallAdCell.getAdList(content);
		List signs = WallAdSignCell.getAdSignList(content);
		fragment.offerAdapter.setItems(offers);
		fragment.signAdapter.setItems(signs);
		if (fragment.currentTab == fragment.TAB_ONE) {
			fragment.listView.setAdapter(fragment.offerAdapter);
		}
	}

	@Override
	public void requestFailed(String content) {
		if (fragment.handler != null) fragment.handler.sendEmptyMessage(fragment.MSG_NET_ERROR);
		// Nothing shown resets this flag, so every later loadFirstTab and loadSecondTab reports an
		// error instead of showing an adapter.
		fragment.hasError = true;
	}
}
