/*
 * Passes the high-money task format for HighTaskRegisterActivity to setData. Failures are only
 * logged, so the page keeps whatever it already shows.
 */
package com.belvarex.app.activity.task;

import android.util.Log;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.HighMoneyTaskFormatVo;

class HighTaskRegisterCallback extends ApiCallback {
	final HighTaskRegisterActivity activity;

	HighTaskRegisterCallback(HighTaskRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		this.onTaskFormatLoaded((HighMoneyTaskFormatVo) data);
	}

	public void onTaskFormatLoaded(final HighMoneyTaskFormatVo format) {
		this.activity.setData(format);
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		Log.w("HTaskRegisterActivity", "onFailure: " + errorMessage);
	}
}
