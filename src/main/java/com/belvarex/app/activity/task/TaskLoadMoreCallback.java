/*
 * Handles the reply to a next-page request of the user's tasks. Items are appended to
 * TaskActivity's adapter, currentPage advances, and loading is finished. A failure is logged and
 * only closes the loading state.
 */
package com.belvarex.app.activity.task;

import android.view.View;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.UserTaskVo;

import java.util.List;

class TaskLoadMoreCallback extends ApiCallback {
	final TaskActivity activity;

	TaskLoadMoreCallback(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object userTasks) {
		this.appendUserTasks((List<UserTaskVo>) userTasks);
	}

	public void appendUserTasks(List<UserTaskVo> userTasks) {
		if (userTasks.size() == 0) {
			// An empty page ends loading with true and leaves currentPage as it was.
			activity.listView.finishLoading(true);
		} else {
			activity.reloadLayout.setVisibility(View.GONE);
			for (int i = 0; i < userTasks.size(); i++) {
				activity.adapter.addItem(userTasks.get(i));
			}

			// currentPage advances only after a filled page, so a failure or an empty page leaves
			// it unchanged.
			activity.currentPage++;
			activity.listView.finishLoading(false);
		}
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		AppHelper.logError(activity.logTag, errorMessage);
		activity.listView.finishLoading(false);
	}
}
