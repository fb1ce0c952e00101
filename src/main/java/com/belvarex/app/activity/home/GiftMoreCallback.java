/*
 * Receives a further page of gift records and puts it in front of the adapter's existing items. It
 * then sets the list view's count to this page's size and scrolls down. A null result or a failure
 * leaves the list as it was.
 */
package com.belvarex.app.activity.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.GiftLogVo;

import java.util.List;

class GiftMoreCallback extends ApiCallback {
	final SignedActivity activity;
	
	GiftMoreCallback(SignedActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data){
		onGiftMoreLoaded((List<GiftLogVo>)data);
	}

	public void onGiftMoreLoaded(List<GiftLogVo> dataList){
		if(dataList!=null){
			activity.adapter.prependData(dataList);
			activity.signListView.setCount(dataList.size());
			activity.signListView.scrollDown();
		}
	}
	
	@Override
	public void onFailure(int errorCode, String message) {
	}
}
