/*
 * Receives the commission ratio parameter requested by the splash screen and saves its values
 * through AppHelper.saveSystemParam. A failure only logs an error under the splash's tag.
 */
package com.belvarex.app.activity.basic;

import android.util.Log;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.SystemParameterVo;

/** 获取提成比例参数的回调 */
class SystemParameterCallback extends ApiCallback {

	final SplashScreenActivity activity;

	SystemParameterCallback(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		handleSystemParameter((SystemParameterVo) data);
	}

	/**
	 * 处理佣金提成比例
	 * @param vo 系统参数VO
	 */
	public void handleSystemParameter(SystemParameterVo vo) {
		AppHelper.saveSystemParam(vo.getPvalues());
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		Log.e(activity.tag, "onFailure: 获取佣金比例参数失败");
	}
}
