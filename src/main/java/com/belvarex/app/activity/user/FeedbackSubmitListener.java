package com.belvarex.app.activity.user;

import android.view.View;

import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.StringUtil;

class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The question is sent as is, even when empty. Submission proceeds only when
		// isMobileNumber(tel) returns true; otherwise a format toast is shown.
		String question = activity.questionInput.getText().toString();
		String tel = activity.telInput.getText().toString();
		if (!StringUtil.isMobileNumber(tel)) {
			AppHelper.showShortToast(activity.context, "电话号码格式不对");
			return;
		}
		activity.tracker.sendFeedback(tel, question, new FeedbackCallback(
				this));
	}
	
}
