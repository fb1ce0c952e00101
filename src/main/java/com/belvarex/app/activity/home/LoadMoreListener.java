/*
 * Forwards the list view's load-more event to AnnouncementActivity.loadNotices, which requests the
 * next page of notices.
 */
package com.belvarex.app.activity.home;

import com.belvarex.app.view.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final AnnouncementActivity announcementActivity;
	
	LoadMoreListener(AnnouncementActivity announcementActivity){
		this.announcementActivity = announcementActivity;
	}
	
	@Override
	public void onLoadMore() {
		announcementActivity.loadNotices();
	}

}
