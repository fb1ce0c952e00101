/*
 * Shows the result of VerifyActivity's submission. An empty executor id means the account was
 * already submitted, and the page stays open. A non-empty id is a success, and the page closes. A
 * failure is logged and shows a generic toast.
 */
package com.belvarex.app.activity.task;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belvarex.api.ApiCallback;

class VerifySubmitCallback extends ApiCallback {
	final VerifyActivity activity;

	VerifySubmitCallback(VerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		this.showSubmitResult((String) data);
	}
	
	public void showSubmitResult(String taskExecutorId) {
		// An empty or null id keeps the page open, so the user can enter a different account.
		if (TextUtils.isEmpty(taskExecutorId)) {
			Toast.makeText(activity.context, "此账号已提交!", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.context, "恭喜您提交成功!", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		Log.w("VerifyActivity", "onFailure: " + errorMessage);
		
		Toast.makeText(activity.context, "提交失败", Toast.LENGTH_SHORT).show();
	}
}
