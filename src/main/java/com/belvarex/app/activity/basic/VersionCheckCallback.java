/*
 * Saves the update state through AppHelper.saveUpdateInfo. The flag, URL and size are stored only
 * when needUpdate is true; otherwise, and on failure, it stores false, an empty URL and 0,
 * replacing older update info.
 */
package com.belvarex.app.activity.basic;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.VersionVo;

/**版本确认回调*/
class VersionCheckCallback extends ApiCallback {

	final SplashScreenActivity activity;

	VersionCheckCallback(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		handleVersion((VersionVo) data);
	}

	/**
	 * 保存版本信息
	 */
	public void handleVersion(VersionVo vo) {
		if (vo.getNeedUpdate()) {
			AppHelper.saveUpdateInfo(true, vo.getDownloadUrl(),
					vo.getFileSize());
		} else {
			AppHelper.saveUpdateInfo(false, "", 0);
		}
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		AppHelper.saveUpdateInfo(false, "", 0);
	}
}
