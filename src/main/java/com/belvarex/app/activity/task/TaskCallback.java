/*
 * Handles the first page of the user's in-progress register tasks for TaskActivity. A filled list
 * replaces the adapter items and advances currentPage. An empty list shows a tip and ends loading,
 * and a failure logs the error and shows a network tip.
 */
package com.belvarex.app.activity.task;

import android.view.View;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.UserTaskVo;

import java.util.List;

class TaskCallback extends ApiCallback {
	final TaskActivity activity;

	TaskCallback(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object tasks) {
		this.showUserTasks((List<UserTaskVo>) tasks);
	}

	public void showUserTasks(List<UserTaskVo> userTasks) {
		if (userTasks.size() == 0) {
			activity.reloadLayout.setVisibility(View.VISIBLE);
			activity.tipView.setText("您暂时没有任何正在进行中的注册任务");
			// An empty first page finishes loading with true and leaves currentPage unchanged.
			activity.listView.finishLoading(true);
		} else {
			activity.reloadLayout.setVisibility(View.GONE);
			activity.adapter.setItems(userTasks);
			activity.currentPage++;
		}
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		AppHelper.logError(activity.logTag, errorMessage);
		activity.reloadLayout.setVisibility(View.VISIBLE);
		// Setting a null adapter clears every row from the list view after a failure.
		activity.listView.setAdapter(null);
		activity.tipView.setText("您的网络不给哦");
	}
}
