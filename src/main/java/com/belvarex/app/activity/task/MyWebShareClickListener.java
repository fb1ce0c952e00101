/*
 * Starts a share from MyWebActivity. A user who is not logged in is sent to the login page.
 * Otherwise the user's task record for activity.taskId is requested, and MyWebShareCallback
 * carries on the share when it arrives.
 */
package com.belvarex.app.activity.task;

import android.util.Log;
import android.view.View;

import com.belvarex.action.TaskActionImpl;
import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.data.UserSession;

class MyWebShareClickListener implements View.OnClickListener {
	final MyWebActivity activity;

	MyWebShareClickListener(MyWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Log.d(activity.logTag, "click share");
		Log.i(activity.logTag, "start share");

		if(!UserSession.getInstance().isLoggedIn()) {
			AppHelper.startPage(activity.context, LoginActivity.class);
		} else {
			// A new TaskActionImpl is made on each click, and this listener is passed so the
			// callback can reach the activity.
			new TaskActionImpl(activity.context)
					.getUserTask(UserSession.getInstance().getUserId(),
							activity.taskId, new MyWebShareCallback(this));
		}
	}
}
