/*
 * Sends a load-more event to the paging method that matches the lobby's taskType.
 */
package com.belvarex.app.activity.task;

import com.belvarex.app.view.LoadMoreListView;

class HighTaskLobbyLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final HighTaskLobbyActivity activity;

	HighTaskLobbyLoadMoreListener(HighTaskLobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// taskType 0 loads ordinary tasks and 7 loads quick tasks. Any other value makes no
		// request.
		switch (activity.taskType) {
			case 0:
				this.activity.loadMoreTasks();
				break;
			case 7:
				this.activity.loadMoreQuickTasks();
				break;
		}
	}
}
