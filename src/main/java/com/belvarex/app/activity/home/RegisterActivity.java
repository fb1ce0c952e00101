/*
 * Runs sign-up. The send-code button starts a 60-second lockout timer and requests a verification
 * code for the entered phone. The next button requires the agreement box to be ticked, reads all
 * four fields, hashes the password and submits the registration. Results arrive in
 * VerifyCodeCallback and RegisterCallback, each holding this activity. fetchUserInfo requests the
 * session's user info into UserInfoCallback.
 */
package com.belvarex.app.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.UserApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.UserAction;
import com.belvarex.app.activity.basic.MyActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.UserUtil;
import com.belvarex.bolanggu.R;
import com.belvarex.data.AppConfig;
import com.belvarex.data.UserSession;

/**
 * 注册页面.
 */
public class RegisterActivity extends MyActivity implements View.OnClickListener {
	Button nextButton;
	Button sendCodeButton;
	EditText phoneInput;
	EditText codeInput;
	EditText passwordInput;
	EditText inviteCodeInput;
	/**
	 * These start empty and are overwritten from the inputs on each click, so they hold the last
	 * values read.
	 */
	String phone = "";
	String code = "";
	String password = "";
	String inviteCode = "";
	Context context;
	UserApi userApi = new UserAction(this);
	AppUpdateApi eventReporter;
	String TAG = "RegisterActivity";
	private CheckBox checkBox;
	
	RegisterResendTimer resendTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		eventReporter = new AppAction(this);
		context = this;
		phoneInput = (EditText) findViewById(R.id.register_phone);
		codeInput = (EditText) findViewById(R.id.register_yzm);
		passwordInput = (EditText) findViewById(R.id.register_passwd);
		inviteCodeInput = (EditText) findViewById(R.id.register_yqm);
		nextButton = (Button) findViewById(R.id.register_next);
		sendCodeButton = (Button) findViewById(R.id.passwd_regetyzm);
		nextButton.setEnabled(false);
		nextButton.setBackgroundResource(R.drawable.selector_btn_blank);
		
		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		checkBox = (CheckBox) findViewById(R.id.checkBox);
		checkBox.setChecked(true);
		findViewById(R.id.useragreement).setOnClickListener(this);
		findViewById(R.id.rl_register_back).setOnClickListener(this);
		
		// 60 000 ms in total, with a tick every 1000 ms.
		resendTimer = new RegisterResendTimer(60 * 1000, 1000);
		String channel = AppConfig.getInstance().getChannel();
		// Any channel containing "_no_code", such as "store_no_code", hides the invite field. The
		// field is still read on submit, so its text is sent as the invite code.
		if (channel.lastIndexOf("_no_code") != -1) {
			inviteCodeInput.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.useragreement:
			AppHelper.startPage(context, UserAgreementActivity.class);
			break;
		case R.id.rl_register_back:
			finish();
			break;
		case R.id.passwd_regetyzm:
			try {
				phone = phoneInput.getText().toString();
				// The timer starts before the request, so the button stays locked for the whole
				// minute even if sending fails. Any exception is logged and the click is dropped.
				resendTimer.start();
				userApi.sendRegisterCode(phone, new VerifyCodeCallback(this));
			} catch (Exception e) {
				Log.e(TAG, "onClick: " + e.getMessage());
			}
			
			break;
		case R.id.register_next:
			if (!checkBox.isChecked()) {
				AppHelper.showShortToast(context, "请仔细阅读并接受拨浪鼓APP用户协议");
				break;
			}
			
			phone = phoneInput.getText().toString();
			code = codeInput.getText().toString();
			password = passwordInput.getText().toString();
			inviteCode = inviteCodeInput.getText().toString();
			// Disabled before the request so a second tap cannot submit twice while the first is
			// pending.
			nextButton.setEnabled(false);
			// register receives the hash from UserUtil.md5, not the plain password.
			String md5Password = UserUtil.md5(password);
			eventReporter.reportOperation(5);
			userApi.register(phone, code, md5Password, inviteCode, new RegisterCallback(this));
			break;
		default:
			break;
		}
	}
	
	class RegisterResendTimer extends CountDownTimer {
		public RegisterResendTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// After the minute runs out, restores the label, clickability and active background.
			sendCodeButton.setText("重新获取");
			sendCodeButton.setClickable(true);
			sendCodeButton.setBackgroundResource(R.drawable.selector_btn_c);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendCodeButton.setClickable(false);
			sendCodeButton.setBackgroundResource(R.drawable.selector_btn_blank);
			// Integer division floors the remaining time: 59 400 ms left shows "59秒后重新获取".
			sendCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}
	
	final void fetchUserInfo() {
		UserSession session = UserSession.getInstance();
		userApi.getUserInfo(session.getPhone(), 
				new UserInfoCallback(this));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		eventReporter.reportOperation(25);
	}
}
