/*
 * Handles the no-network screen's user fetch. Success stores the user, saves its id, sets result
 * code 9, refreshes app data and finishes; failure shows a retry toast and leaves the screen open.
 */
package com.belvarex.app.activity.basic;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;

/** 获取用户信息的回调 */
class UserLoginCallback extends ApiCallback {

	final NetErrorActivity activity;

	UserLoginCallback(NetErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		handleUserInfo((UserVo) data);
	}

	public void handleUserInfo(UserVo user) {
		UserSession.getInstance().setUser(user);
		AppHelper.saveUserId(UserSession.getInstance().getUserId());
		activity.setResult(9);
		activity.refreshAppData();
		activity.finish();
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		AppHelper.showShortToast(activity, "网络不好,请重试！");
	}
}
