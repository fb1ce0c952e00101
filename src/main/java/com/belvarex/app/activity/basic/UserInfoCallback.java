/*
 * Handles the splash screen's user-info reply. Success stores the user in UserSession, saves its
 * id, replaces and starts the splash's platform, and clears the app cache.
 */
package com.belvarex.app.activity.basic;

import android.content.Intent;

import com.belvarex.action.PlatformActionImpl;
import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.UserUtil;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;

/** 获取用户信息的回调 */
class UserInfoCallback extends ApiCallback {

	final SplashScreenActivity activity;

	UserInfoCallback(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		handleUserInfo((UserVo) data);
	}

	public void handleUserInfo(UserVo user) {
		UserSession.getInstance().setUser(user);
		AppHelper.saveUserId(UserSession.getInstance().getUserId());
		// Replaces the splash's platform with a fresh instance on the splash context before
		// calling onStart.
		activity.platform = new PlatformActionImpl(activity.appContext);
		activity.platform.onStart();
		activity.appService.clearCache();
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		// 清除保存信息所需要的代码块
		if (errorCode == activity.deniedErrorCode) {
			// Only deniedErrorCode shows WarningDialog with the server message and wipes the saved
			// login; other codes are ignored. saveUser runs after the session reset, so it stores
			// an empty first value and the now-null tokens.
			Intent intent = new Intent(activity.appContext, WarningDialog.class);
			intent.putExtra("info", msg);
			activity.startActivity(intent);
			UserSession.getInstance().saveTokensWithPhone(null, null, null);
			UserUtil.saveUser("", UserSession.getInstance().getAccessToken(),
					UserSession.getInstance().getRefreshToken());
		}
	}
}
