/*
 * Handles the lobby's first-page request. Tasks go to showFirstPage, and a failure is logged and
 * shows the reload layout with a network tip.
 */
package com.belvarex.app.activity.task;

import android.util.Log;
import android.view.View;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.TaskVo;

import java.util.List;

class HighTaskLobbyRefreshCallback extends ApiCallback {
	final HighTaskLobbyActivity activity;

	HighTaskLobbyRefreshCallback(HighTaskLobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		this.onTasksLoaded((List<TaskVo>) data);
	}

	public void onTasksLoaded(final List<TaskVo> tasks) {
		this.activity.showFirstPage(tasks);
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		Log.w("HighTaskLobbyActivity", "onFailure: " + errorMessage);

		// This failure path makes no finishLoading call, unlike the one in
		// HighTaskLobbyMoreCallback.
		this.activity.reloadLayout.setVisibility(View.VISIBLE);
		this.activity.tipText.setText("请检查网络");
	}
}
