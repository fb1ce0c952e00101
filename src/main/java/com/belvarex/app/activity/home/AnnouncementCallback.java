/*
 * Takes one page of announcements from the API and adds each item to the activity's adapter. It
 * then bumps pageIndex so the next load asks for the following page, and calls
 * finishLoading(false) so loading can continue. A null or empty page calls finishLoading(true)
 * instead. A failure shows the message and calls finishLoading(false).
 */
package com.belvarex.app.activity.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.AnnouncementVo;

import java.util.List;

class AnnouncementCallback extends ApiCallback {
	final AnnouncementActivity activity;
	
	AnnouncementCallback(AnnouncementActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		onLoaded((List<AnnouncementVo>)data);
	}

	public void onLoaded(List<AnnouncementVo> dataList){
		if (dataList != null && dataList.size() > 0) {
			// The first visible row is read before adding and restored after, so appending does
			// not move the user's place in the list.
			int scrollPosition = activity.noticeList.getFirstVisiblePosition();
			for(AnnouncementVo item : dataList){
				activity.adapter.addItem(item);
			}
			activity.noticeList.setSelection(scrollPosition);
			activity.pageIndex++;
			activity.noticeList.finishLoading(false);
		} else {
			activity.noticeList.finishLoading(true);
		}
	}
	
	@Override
	public void onFailure(int errorCode, String message) {
		AppHelper.showShortToast(activity.context, message);
		activity.noticeList.finishLoading(false);
	}
}
