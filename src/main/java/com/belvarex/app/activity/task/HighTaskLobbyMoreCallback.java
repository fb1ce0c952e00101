/*
 * Handles a next-page request for the high-money lobby by handing the returned tasks to
 * HighTaskLobbyActivity.appendPage.
 */
package com.belvarex.app.activity.task;

import android.util.Log;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.TaskVo;

import java.util.List;

class HighTaskLobbyMoreCallback extends ApiCallback {
	final HighTaskLobbyActivity activity;

	HighTaskLobbyMoreCallback(HighTaskLobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		this.onMoreTasksLoaded((List<TaskVo>) data);
	}

	public void onMoreTasksLoaded(final List<TaskVo> tasks) {
		// This callback does not inspect the list; empty pages and paging state are left to
		// appendPage.
		this.activity.appendPage(tasks);
	}

	/**
	 * Failure is logged and ends the loading footer. Unlike HighTaskLobbyQuickMoreCallback, no
	 * reload tip is shown.
	 */
	@Override
	public void onFailure(int statusCode, String errorMessage) {
		Log.w("HighTaskLobbyActivity", "onFailure: " + errorMessage);
		this.activity.listView.finishLoading(false);
	}
}
