/*
 * Handles the sign-in response. The activity's streak and button are updated first, through
 * onSignSuccess. If the result code is 1 the server's message is shown; otherwise recent gifts are
 * requested with a SignMoneyCallback chained to this callback.
 */
package com.belvarex.app.activity.home;

import android.widget.Toast;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.ResponseVo;

class SignCallback extends ApiCallback {
	final SignedActivity activity;
	
	SignCallback(SignedActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		onSigned((ResponseVo)data);
	}

	public void onSigned(ResponseVo result){
		// Runs before the result code is checked, so every successful response updates the screen
		// locally.
		activity.onSignSuccess();
		if(result.getResultCode()==1){
			Toast.makeText(activity, result.getResultMassage(), Toast.LENGTH_SHORT).show();
		} else {
			activity.signApi.getRecentGifts(new SignMoneyCallback(this));
		}
	}
	
	@Override
	public void onFailure(int errorCode, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
