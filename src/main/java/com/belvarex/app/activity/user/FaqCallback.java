/*
 * Shows the FAQ page by loading the reply's parameter value into the question page's web view as a
 * URL; a failed request only toasts the server's message.
 */
package com.belvarex.app.activity.user;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.SystemParameterVo;

/**
 * Loads the FAQ address held by the "commonproblemhtml" parameter into the page's web view.
 */
class FaqCallback extends ApiCallback {
	final QuestionActivity activity;

	FaqCallback(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object vo) {
		activity.webView.loadUrl(((SystemParameterVo) vo).getPvalues());
	}

	@Override
	public void onFailure(int code, String info) {
		AppHelper.showShortToast(activity, info);
	}
}
