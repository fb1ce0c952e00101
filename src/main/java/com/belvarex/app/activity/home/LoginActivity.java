/*
 * Shows the login form and wires its back, register, login and forgot-password views to listener
 * classes that each receive this activity; the login listener also gets its button. onStart
 * reports an operation event each time the page becomes visible. A result of 2 for request code 1
 * closes this page as well.
 */
package com.belvarex.app.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.UserApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.UserAction;
import com.belvarex.app.activity.basic.MyActivity;
import com.belvarex.bolanggu.R;

/**
 * 登录页面.
 */
public class LoginActivity extends MyActivity {
	TextView usernameInput;
	TextView passwordInput;
	Context context;
	UserApi userApi;
	AppUpdateApi eventReporter;
	final int deniedErrorCode = 423;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		// context must be set before UserAction is built from it.
		context = this;
		userApi = new UserAction(context);
		initViews();
	}

	private void initViews() {
		eventReporter = new AppAction(this);
		usernameInput = (TextView) findViewById(R.id.login_username);
		passwordInput = (TextView) findViewById(R.id.login_passwd);
		TextView registerView = (TextView) findViewById(R.id.login_register);
		RelativeLayout back = (RelativeLayout) findViewById(R.id.rl_login_back);
		back.setOnClickListener(new FinishClickListener(this));
		Button loginButton = (Button) findViewById(R.id.login_login);
		registerView.setOnClickListener(new RegisterClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this, loginButton));
		TextView forgetPasswordView = (TextView) findViewById(R.id.login_forgetPasswd);
		forgetPasswordView.setOnClickListener(new ForgotPasswordClickListener(this));
	}	
	
	@Override
	protected void onStart() {
		super.onStart();
		
		eventReporter.reportOperation(26);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with result code 2 finishes this page; any other result leaves it
		// open.
		if (requestCode == 1) {
			if (resultCode == 2) {
				finish();
			}
		}
	}
}
