/*
 * Shows a short income toast when the ad reward request succeeds. The response body is not read,
 * and failures give no feedback.
 */
package com.belvarex.app.activity.task;

import android.widget.Toast;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.ResponseVo;

class SeeAdRewardCallback extends ApiCallback {
	final SeeAdActivity activity;

	SeeAdRewardCallback(SeeAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		this.onRewardReceived((ResponseVo) data);
	}

	public void onRewardReceived(ResponseVo response) {
		Toast.makeText(activity, "收益+", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
	}
}
