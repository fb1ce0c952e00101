/*
 * Receives the result of the DevInit download started by TaskDetailDownloadClickListener and
 * relabels the detail page's download button through that listener's activity.
 */
package com.belvarex.app.activity.task;

import com.cytelin.OnAddPointsListener;

class AddPointsListener implements OnAddPointsListener {
	final TaskDetailDownloadClickListener owner;

	AddPointsListener(TaskDetailDownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void addPointsSucceeded(String text,
			String extra, int amount) {
		owner.activity.downloadView.setText("已下载");
		// Turning off clicks stops the user from starting the same download again once points are
		// added.
		owner.activity.downloadView.setClickable(false);
	}

	@Override
	public void addPointsFailed(String reason) {
		owner.activity.downloadView.setText("请重新下载");
	}
}
