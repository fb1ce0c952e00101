/*
 * Listener given to TaskActivity's load-more list view; it holds no state apart from the activity
 * reference.
 */
package com.belvarex.app.activity.task;

import com.belvarex.app.view.LoadMoreListView;

class TaskLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final TaskActivity activity;

	TaskLoadMoreListener(TaskActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every load-more request goes through TaskActivity.loadMoreTasks.
	 */
	@Override
	public void onLoadMore() {
		this.activity.loadMoreTasks();
	}
}
