/*
 * Hands the high-money task format for HighTaskDownloadActivity to applyTaskDetail. Failures are
 * only logged, and the page is left as it was.
 */
package com.belvarex.app.activity.task;

import android.util.Log;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.HighMoneyTaskFormatVo;

class HighTaskDownloadCallback extends ApiCallback {
	final HighTaskDownloadActivity activity;

	HighTaskDownloadCallback(HighTaskDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		// The raw result is cast to HighMoneyTaskFormatVo, so a result of any other type throws
		// ClassCastException here.
		this.onTaskFormatLoaded((HighMoneyTaskFormatVo) data);
	}

	public void onTaskFormatLoaded(HighMoneyTaskFormatVo format) {
		this.activity.applyTaskDetail(format);
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		Log.w("HTaskDownloadActivity", "onFailure: " + errorMessage);
	}
}
