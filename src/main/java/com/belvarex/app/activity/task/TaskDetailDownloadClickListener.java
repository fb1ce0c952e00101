/*
 * Starts a DevInit download of the detail page's app when activity.userId is set, and otherwise
 * opens login. The button shows a downloading label until AddPointsListener sets the final one.
 */
package com.belvarex.app.activity.task;

import android.text.TextUtils;
import android.view.View;

import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.util.AppHelper;
import com.cytelin.AdType;
import com.cytelin.DevInit;

class TaskDetailDownloadClickListener implements View.OnClickListener {
	final TaskDetailActivity activity;

	TaskDetailDownloadClickListener(TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(TextUtils.isEmpty(activity.userId)) {
			AppHelper.startPage(activity, LoginActivity.class);
		} else {
			activity.downloadView.setText("下载中...");
			// The user id is registered with DevInit before the download call that follows.
			DevInit.setCurrentUserID(activity, activity.userId);
			DevInit.download(this.activity, activity.appName,
					AdType.ADLIST, new AddPointsListener(this));
		}
	}
}
