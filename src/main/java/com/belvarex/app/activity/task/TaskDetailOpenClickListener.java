/*
 * Asks the notify SDK's DownloadManager to launch the request for one TaskDetail when a logged-in
 * user taps. Without a user id the login page opens.
 */
package com.belvarex.app.activity.task;

import android.text.TextUtils;
import android.view.View;

import aga.fdf.grd.os.notify.DownloadManager;
import aga.fdf.grd.os.notify.TaskDetail;
import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.data.UserSession;

class TaskDetailOpenClickListener implements View.OnClickListener {
	final TaskDetailActivity activity;
	final TaskDetail taskDetail;

	TaskDetailOpenClickListener(TaskDetailActivity activity, TaskDetail taskDetail) {
		this.activity = activity;
		this.taskDetail = taskDetail;
	}

	@Override
	public void onClick(View view) {
		// Login is checked against UserSession here, not against activity.userId as in the other
		// detail listeners.
		if(TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
			AppHelper.startPage(this.activity, LoginActivity.class);
		} else {
			DownloadManager.getInstance(this.activity)
					.launchRequest(this.activity, this.taskDetail);
		}
	}
}
