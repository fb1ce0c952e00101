/*
 * Resets a password in three steps. Send-code requests a verification code and starts a 60-second
 * lockout. Next checks the phone and code through ResetPasswdStepCallback. Done checks the two
 * new-password fields and submits an MD5 hash through ResetPasswdCallback. Each callback receives
 * this activity.
 */
package com.belvarex.app.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.belvarex.service.UserApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.UserAction;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.UserUtil;
import com.belvarex.bolanggu.R;

/**
 * 重置密码页面.
 */
public class ResetPasswdActivity extends Activity implements View.OnClickListener {
	TextView phoneView;
	TextView codeView;
	TextView newPasswordView;
	TextView confirmPasswordView;
	Button sendCodeButton;
	Button nextButton;
	Button doneButton;
	Context context;
	ViewSwitcher viewSwitcher;
	UserApi userApi = new UserAction(this);
	AppAction eventReporter;
	String TAG = "ResetPasswdActivity";
	ResetPasswdResendTimer resendTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_passwd);
		
		context = this;
		initViews();
	}
	
	private void initViews() {
		eventReporter = new AppAction(this);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.passwd_vs);
		phoneView = (TextView) findViewById(R.id.passwd_phone);
		codeView = (TextView) findViewById(R.id.passwd_yzm);
		newPasswordView = (TextView) findViewById(R.id.passwd_new);
		confirmPasswordView = (TextView) findViewById(R.id.passwd_conform);
		findViewById(R.id.rl_reset_back).setOnClickListener(this);
		sendCodeButton = (Button) findViewById(R.id.passwd_regetyzm);
		nextButton = (Button) findViewById(R.id.passwd_next);
		doneButton = (Button) findViewById(R.id.passwd_done);
		nextButton.setEnabled(false);
		nextButton.setBackgroundResource(R.drawable.selector_btn_blank);
		
		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		resendTimer = new ResetPasswdResendTimer(60 * 1000, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_reset_back:
			finish();
			break;
		case R.id.passwd_regetyzm:
			try {
				String phone = phoneView.getText().toString();
				// The timer starts before the request, so the button is locked for the full minute
				// even if sending throws. The exception is only logged.
				resendTimer.start();
				userApi.sendPasswordCode(phone, new ResetPasswdCodeCallback(this));
			} catch (Exception e) {
				Log.e(TAG, "onClick: " + e.getMessage());
			}
			
			break;
		case R.id.passwd_next:
			String phone = phoneView.getText().toString();
			String code = codeView.getText().toString();
			// Disabled so a repeated tap cannot send a second check while one is pending.
			nextButton.setEnabled(false);
			userApi.checkPasswordCode(phone, code, new ResetPasswdStepCallback(this));
			break;
		case R.id.passwd_done:
			// This phone is the local declared in the passwd_next case. Switch cases share one
			// scope, but the variable is unassigned when control jumps here, so it is read again.
			phone = phoneView.getText().toString();
			String newPassword = newPasswordView.getText().toString();
			String confirmPassword = confirmPasswordView.getText().toString();
			// An empty password is rejected before the match check. For example, "abc" and "abd"
			// pass this check but fail the next one with the mismatch alert.
			if (newPassword.length() <= 0) {
				AppHelper.logError(TAG, "密码不能为空");
				AppHelper.showAlert(context, "密码不能为空");
				break;
			}
			
			if (!newPassword.equals(confirmPassword)) {
				AppHelper.logError(TAG, "两次输入的密码不一致");
				AppHelper.showAlert(context, "两次输入的密码不一致");
				break;
			}
			
			// resetPassword receives only the hash; done is disabled first so the request cannot
			// be sent twice.
			String md5Password = UserUtil.md5(newPassword);
			doneButton.setEnabled(false);
			userApi.resetPassword(phone, md5Password, new ResetPasswdCallback(this));
		}
	}
	
	class ResetPasswdResendTimer extends CountDownTimer {
		public ResetPasswdResendTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish() {
			sendCodeButton.setText("重新获取");
			sendCodeButton.setClickable(true);
			sendCodeButton.setBackgroundResource(R.drawable.selector_btn_c);
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			sendCodeButton.setClickable(false);
			sendCodeButton.setBackgroundResource(R.drawable.selector_btn_blank);
			// Integer division floors the display: 59 400 ms left shows "59秒后重新获取".
			sendCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		eventReporter.reportOperation(3);
	}
}
