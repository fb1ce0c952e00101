/*
 * Handles the first-page Discover request. A filled list replaces the adapter's items and advances
 * pageIndex. An empty list or a failure takes off the footer and shows the reload layout with a
 * tip.
 */
package com.belvarex.app.activity.task;

import android.view.View;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.TaskVo;

import java.util.List;

class DiscoverRefreshCallback extends ApiCallback {
	final DiscoverActivity activity;
	
	DiscoverRefreshCallback(DiscoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object tasks) {
		this.showTasks((List<TaskVo>) tasks);
	}

	public void showTasks(List<TaskVo> tasks) {
		if (tasks.size() == 0) {
			// With no tasks the footer is removed and loading is finished with true, so only the
			// tip is left on screen.
			activity.listView.removeFooterView(activity.footerView);
			activity.reloadLayout.setVisibility(View.VISIBLE);
			activity.tipText.setText("暂时没有相关任务");
			activity.listView.finishLoading(true);
		} else {
			activity.reloadLayout.setVisibility(View.GONE);
			activity.adapter.setItems(tasks);
			// This counts the first page; DiscoverLoadMoreCallback advances the same pageIndex for
			// later pages.
			activity.pageIndex++;
		}
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		// Unlike the empty case, a failure does not call finishLoading.
		activity.listView.removeFooterView(activity.footerView);
		activity.reloadLayout.setVisibility(View.VISIBLE);
		activity.tipText.setText("请检查网络!");
		
		AppHelper.logError(activity.logTag, errorMessage);
	}
}
