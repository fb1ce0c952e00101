/*
 * Handles the reply to a Discover next-page request. Tasks are appended one by one to the adapter,
 * pageIndex advances, and the list's loading state is closed. A failure shows the reload layout
 * with a network tip.
 */
package com.belvarex.app.activity.task;

import android.view.View;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.TaskVo;

import java.util.List;

class DiscoverLoadMoreCallback extends ApiCallback {
	final DiscoverActivity activity;

	DiscoverLoadMoreCallback(DiscoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object tasks) {
		this.appendTasks((List<TaskVo>) tasks);
	}

	public void appendTasks(List<TaskVo> tasks) {
		if (tasks.size() == 0) {
			// An empty page leaves pageIndex unchanged and finishes loading with true, unlike the
			// false passed after a filled page or a failure.
			activity.listView.finishLoading(true);
		} else {
			activity.reloadLayout.setVisibility(View.GONE);
			for (int i = 0; i < tasks.size(); i++) {
				activity.adapter.addItem(tasks.get(i));
			}
			// pageIndex advances only after a filled page, so an empty page or a failure leaves it
			// as it was.
			activity.pageIndex++;
			activity.listView.finishLoading(false);
		}
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		activity.reloadLayout.setVisibility(View.VISIBLE);
		activity.tipText.setText("请检查网络!");
		activity.listView.finishLoading(false);
		AppHelper.logError(activity.logTag, errorMessage);
	}
}
