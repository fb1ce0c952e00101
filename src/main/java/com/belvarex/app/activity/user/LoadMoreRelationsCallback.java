/*
 * Handles a load-more reply for the mentoring list. The state is captured when the request is made
 * and compared with the page's current state when the reply comes, so a page that arrives after
 * the user switched tabs is not mixed into the new list.
 */
package com.belvarex.app.activity.user;

import com.belvarex.api.ApiCallback;
import com.belvarex.api.BillApi;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.MentoringLogVo;

import java.util.List;

/**
 * Next page of the state it was asked for; a page from a state left meanwhile is dropped.
 */
class LoadMoreRelationsCallback extends ApiCallback<List<MentoringLogVo>> {
	final MentoringrelationshipActivity activity;
	final BillApi.BillState state;

	LoadMoreRelationsCallback(MentoringrelationshipActivity activity, BillApi.BillState state) {
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void onSuccess(List<MentoringLogVo> list) {
		// A stale page still ends the load, so the list is not left waiting on this request.
		if (state != activity.relationStatus) {
			activity.relationList.finishLoading(false);
			return;
		}
		for (MentoringLogVo vo : list) {
			activity.relationAdapter.addItem(vo);
		}
		// pageIndex moves on only for an accepted page; a failure leaves it as it is, so the next
		// load-more asks for the same page again.
		activity.pageIndex++;
		// True when the page came back short: with a pageSize of 10, 7 items pass true and 10
		// items pass false.
		activity.relationList.finishLoading(list.size() < activity.pageSize);
	}

	@Override
	public void onFailure(int code, String info) {
		activity.relationList.finishLoading(false);
		AppHelper.showShortToast(activity.context, info);
	}
}
