/*
 * Shows a feedback form with a question field and a phone field, prefilled from the session when a
 * phone is stored. Separate listener classes handle submission and the back area; they read
 * questionInput, telInput, context and tracker straight from this activity, so these fields must
 * be set before any click arrives.
 */
package com.belvarex.app.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.action.AppAction;
import com.belvarex.app.activity.basic.MyActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

public class FeedbackActivity extends MyActivity {
	EditText questionInput;
	EditText telInput;
	String logTag = "FeedbackActivity";
	Button submitButton;
	Context context;
	/**
	 * Initialised when the object is constructed, before onCreate, so it is ready for the report
	 * in onStart and for the submit listener.
	 */
	AppUpdateApi tracker = new AppAction(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		context = this;
		initViews();
	}

	private void initViews() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_feedback_back);
		layout.setOnClickListener(new FeedbackBackListener(this));
		submitButton = (Button) findViewById(R.id.feedback_submit);
		questionInput = (EditText) findViewById(R.id.feedback_quess);
		telInput = (EditText) findViewById(R.id.feedback_tel);
		// A null phone leaves the field empty; an empty string is set as it is.
		if (UserSession.getInstance().getPhone() != null) {
			telInput.setText(UserSession.getInstance().getPhone());
		}
		AppHelper.hideKeyboard(questionInput, context);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// operation code of the feedback page
		tracker.reportOperation(21);
	}
}
