/*
 * Handles a load-more page of the high task lobby. The data is cast without a check from the raw
 * ApiCallback's Object to a list of TaskVo. The activity's reloadLayout, tipText and listView
 * fields are used directly, so they must be set before the request is queued.
 */
package com.belvarex.app.activity.task;

import android.util.Log;
import android.view.View;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.TaskVo;

import java.util.List;

/**
 * Appends pages the same way as HighTaskLobbyMoreCallback, but a failure also shows the reload
 * layout and network tip.
 */
class HighTaskLobbyQuickMoreCallback extends ApiCallback {
	final HighTaskLobbyActivity activity;

	HighTaskLobbyQuickMoreCallback(HighTaskLobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		this.onMoreTasksLoaded((List<TaskVo>) data);
	}

	public void onMoreTasksLoaded(final List<TaskVo> tasks) {
		this.activity.appendPage(tasks);
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		Log.w("HighTaskLobbyActivity", "onFailure: " + errorMessage);
		
		this.activity.reloadLayout.setVisibility(View.VISIBLE);
		this.activity.tipText.setText("请检查网络");
		// Only the failure path calls finishLoading here. onMoreTasksLoaded does not call it.
		this.activity.listView.finishLoading(false);
	}
}
