/*
 * When the list reaches its end, asks the mentoring page for its next page of the state chosen at
 * that moment.
 */
package com.belvarex.app.activity.user;

import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.data.UserSession;

/**
 * The bottom of the list loads the next page of the chosen state.
 */
class RelationRefreshListener implements LoadMoreListView.OnLoadMoreListener {
	final MentoringrelationshipActivity activity;

	RelationRefreshListener(MentoringrelationshipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// A logged-out user sends no request.
		if (UserSession.getInstance().isLoggedIn()) {
			activity.loadMoreRelations(activity.relationStatus);
		}
	}
}
