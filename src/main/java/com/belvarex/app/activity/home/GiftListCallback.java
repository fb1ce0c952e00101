/*
 * Receives the first page of gift records and replaces the adapter's data with it. It then sets
 * the list view's count to the number received and scrolls up. A null result or a failure leaves
 * the list unchanged.
 */
package com.belvarex.app.activity.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.GiftLogVo;

import java.util.List;

class GiftListCallback extends ApiCallback {
	final SignedActivity activity;
	
	GiftListCallback(SignedActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		onGiftListLoaded((List<GiftLogVo>)data);
	}

	public void onGiftListLoaded(List<GiftLogVo> dataList){
		if(dataList!=null){
			activity.adapter.setData(dataList);
			activity.signListView.setCount(dataList.size());
			activity.signListView.scrollUp();
		}
	}
	
	@Override
	public void onFailure(int errorCode, String message) {
	}
}
