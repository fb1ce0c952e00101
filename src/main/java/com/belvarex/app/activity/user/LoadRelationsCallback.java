/*
 * Handles the first page of a mentoring state. The reply replaces the adapter's items and the
 * adapter is set on the list again. The empty-state layout shows when nothing came back or the
 * request failed.
 */
package com.belvarex.app.activity.user;

import android.view.View;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.MentoringLogVo;

import java.util.List;

/**
 * First page of a state: the list is attached again with it, or the empty-state layout shows.
 */
class LoadRelationsCallback extends ApiCallback<List<MentoringLogVo>> {
	final MentoringrelationshipActivity activity;

	LoadRelationsCallback(MentoringrelationshipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<MentoringLogVo> list) {
		activity.relationAdapter.setItems(list);
		activity.relationList.setAdapter(activity.relationAdapter);
		// A short first page, for example 4 of 10, marks the data complete at once.
		activity.relationList.setCompleteData(list.size() < activity.pageSize);
		// Advanced after the first page so that the next load-more asks for the page after it.
		activity.pageIndex++;
		activity.reloadLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(int code, String info) {
		activity.reloadLayout.setVisibility(View.VISIBLE);
		AppHelper.showShortToast(activity.context, info);
	}
}
