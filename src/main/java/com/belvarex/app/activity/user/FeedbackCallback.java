/*
 * Ends a feedback submission on the listener's activity. Success toasts a thank-you and closes the
 * page, and failure logs the message and toasts it.
 */
package com.belvarex.app.activity.user;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;

/**
 * Result of the feedback submission: thanks and close on success, the server's message otherwise.
 */
class FeedbackCallback extends ApiCallback {
	final FeedbackSubmitListener listener;

	FeedbackCallback(FeedbackSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object vo) {
		AppHelper.showShortToast(listener.activity.context, "提交成功，感谢您的反馈");
		// The page closes only on success, so after a failure it stays open and the user can send
		// again.
		listener.activity.finish();
	}

	@Override
	public void onFailure(int code, String info) {
		AppHelper.logError(listener.activity.logTag, info);
		AppHelper.showShortToast(listener.activity.context, info);
	}
}
