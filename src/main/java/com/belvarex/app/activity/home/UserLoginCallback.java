/*
 * Handles the user-info request for the host activity. On success it stores the user in
 * UserSession, saves the user id, reloads app data and clears the event reporter's cache. If
 * errorCode equals deniedErrorCode, it shows WarningDialog with the server message and clears the
 * saved tokens. Any other failure posts msgFetchUserInfo after two seconds, so the request is
 * retried.
 */
package com.belvarex.app.activity.home;

import android.content.Intent;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.activity.basic.WarningDialog;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.UserUtil;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;

class UserLoginCallback extends ApiCallback {
	final HostdisplayActivity activity;
	
	UserLoginCallback(HostdisplayActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		onUserLoaded((UserVo)data);
	}

	@Override
	public void onFailure(int errorCode,String failureInfo) {
		if(errorCode==activity.deniedErrorCode){
			Intent intent=new Intent(activity.context,WarningDialog.class);
			intent.putExtra("info", failureInfo);
			activity.startActivity(intent);
			// The session is cleared first, so the tokens passed to saveUser below are read from
			// the cleared session.
			UserSession.getInstance().saveTokensWithPhone(null,null,null);
			UserUtil.saveUser("", UserSession.getInstance().getAccessToken(), UserSession.getInstance().getRefreshToken());
		} else {
			activity.messageHandler.sendEmptyMessageDelayed(activity.msgFetchUserInfo, 2000);
		}
	}

	public void onUserLoaded(UserVo user){
		UserSession.getInstance().setUser(user);
		AppHelper.saveUserId(UserSession.getInstance().getUserId());
		activity.refreshAppData();//重新加载数据
		activity.eventReporter.clearCache();
	}
	
}
