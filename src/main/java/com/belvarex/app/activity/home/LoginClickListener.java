/*
 * Validates the typed phone number and password, then sends the phone and the UserUtil.md5 hash of
 * the password to the login API. The request carries a LoginCallback built from this listener, and
 * the button stays disabled while it is in flight. Invalid input only shows a toast.
 */
package com.belvarex.app.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.StringUtil;
import com.belvarex.app.util.UserUtil;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;
	final Button loginButton;
	
	LoginClickListener(LoginActivity activity,Button loginButton){
		this.activity=activity;
		this.loginButton=loginButton;
	}

	@Override
	public void onClick(View v) {
		String mobilePhone=activity.usernameInput.getText().toString();
		String pass=activity.passwordInput.getText().toString();
		if(!StringUtil.isMobileNumber(mobilePhone)){
			AppHelper.showShortToast(activity.context, "电话号码格式不对");
		} else if(TextUtils.isEmpty(pass)){
			AppHelper.showShortToast(activity.context, "密码不能为空");
			loginButton.setEnabled(true);
		} else {
			pass=UserUtil.md5(pass);
			// Disabling before the call keeps a second tap from sending a duplicate login while
			// this one is pending.
			loginButton.setEnabled(false);//按钮置灰
			activity.userApi.login(mobilePhone, pass, new LoginCallback(this));
		}
	}

	
}
