/*
 * Receives the result of a profile upload: on success the returned user replaces the session user,
 * and on failure it logs the field type and shows the error.
 */
package com.belvarex.app.activity.user;

import android.util.Log;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;

class UserInfoCallback extends ApiCallback {
	final DetailActivity activity;
	final int type;

	UserInfoCallback(DetailActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onSuccess(Object data) {
		UserVo user = (UserVo) data;
		saveUser(user);
	}

	public void saveUser(UserVo user) {
		UserSession.getInstance().setUser(user);
	}

	@Override
	public void onFailure(int statusCode, String errorMsg) {

		Log.i(activity.logTag, "type=" + type);
		// Only a failed nickname upload is rolled back, by restoring the session nickname; other
		// fields keep their edited values on screen.
		if (type == activity.nicknameType) {
			activity.nicknameText.setText(UserSession.getInstance()
					.getNickName());
		}
		AppHelper.showShortToast(activity.context, errorMsg);
	}
}
