/*
 * Callback for loading the high task lobby's first page. It extends the raw ApiCallback, so
 * onSuccess receives an Object that is cast to a list of TaskVo without a check. The list then
 * goes to the activity's showFirstPage. Failure handling writes directly to the activity's fields.
 */
package com.belvarex.app.activity.task;

import android.util.Log;
import android.view.View;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.TaskVo;

import java.util.List;

class HighTaskLobbyQuickLoadCallback extends ApiCallback {
	final HighTaskLobbyActivity activity;

	HighTaskLobbyQuickLoadCallback(HighTaskLobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		this.onTasksLoaded((List<TaskVo>) data);
	}

	/**
	 * The loaded tasks are shown as the first page through showFirstPage.
	 */
	public void onTasksLoaded(final List<TaskVo> tasks) {
		this.activity.showFirstPage(tasks);
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		// On failure the reload layout appears with a network tip, so the user has a way to
		// reload.
		Log.w("HighTaskLobbyActivity", "onFailure: " + errorMessage);

		// reloadLayout and tipText are read directly from the activity, so both must be set before
		// this request can fail.
		this.activity.reloadLayout.setVisibility(View.VISIBLE);
		this.activity.tipText.setText("请检查网络");
	}
}
