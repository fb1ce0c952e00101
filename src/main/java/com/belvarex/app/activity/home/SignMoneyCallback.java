/*
 * Second step after a sign-in: receives the recent gift list and opens SignMoneyActivity only when
 * the list has at least one entry. It reaches the activity through the parent SignCallback. A
 * failure shows the message as a toast.
 */
package com.belvarex.app.activity.home;

import android.content.Intent;
import android.widget.Toast;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.GiftLogVo;

import java.util.List;

class SignMoneyCallback extends ApiCallback {
	final SignCallback parent;
	
	SignMoneyCallback(SignCallback parent){
		this.parent=parent;
	}
	
	@Override
	public void onSuccess(Object data){
		onGiftLogLoaded((List<GiftLogVo>)data);
	}

	public void onGiftLogLoaded(List<GiftLogVo> list){
		if(list!=null && list.size()>0){
			parent.activity.startActivity(new Intent(parent.activity,SignMoneyActivity.class));
		}
	}
	
	@Override
	public void onFailure(int errorCode, String message) {
		Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
	}
}
