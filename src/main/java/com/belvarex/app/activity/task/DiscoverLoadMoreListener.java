/*
 * Passes the Discover list's load-more event on to DiscoverActivity.loadMoreTasks.
 */
package com.belvarex.app.activity.task;

import com.belvarex.app.view.LoadMoreListView;

class DiscoverLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final DiscoverActivity activity;

	DiscoverLoadMoreListener(DiscoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		this.activity.loadMoreTasks();
	}
}
