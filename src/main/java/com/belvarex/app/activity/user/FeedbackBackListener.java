/*
 * Finishes FeedbackActivity when its back area is tapped.
 */
package com.belvarex.app.activity.user;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackBackListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
