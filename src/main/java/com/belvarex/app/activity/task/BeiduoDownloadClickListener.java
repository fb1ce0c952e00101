/*
 * Handles the download button for a Beiduo task. Without a user id on the detail activity it opens
 * the login page. Otherwise it gives BeiduoPlatform the session user id and the bundle's taskCode
 * to start the ad download.
 */
package com.belvarex.app.activity.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bb.dd.BeiduoPlatform;
import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.data.UserSession;

class BeiduoDownloadClickListener implements View.OnClickListener {
	final TaskDetailActivity activity;
	final Bundle bundle;

	BeiduoDownloadClickListener(TaskDetailActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public void onClick(View view) {
		if(TextUtils.isEmpty(activity.userId)) {
			AppHelper.startPage(activity, LoginActivity.class);
		} else {
			// The id passed on comes from UserSession, while the emptiness check above reads
			// activity.userId.
			BeiduoPlatform.setUserId(UserSession.getInstance().getUserId());
			BeiduoPlatform.downAd(activity, bundle.getString("taskCode"));
		}
	}
}
