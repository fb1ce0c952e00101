/*
 * Handles the download button for a DianCai task. A missing activity.userId sends the user to
 * login. Otherwise that same id is registered with DianCai before the bundle's taskCode is
 * downloaded.
 */
package com.belvarex.app.activity.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.util.AppHelper;
import com.dc.wall.DianCai;

class DianCaiDownloadClickListener implements View.OnClickListener {
	final TaskDetailActivity activity;
	final Bundle bundle;

	DianCaiDownloadClickListener(TaskDetailActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public void onClick(View view) {
		if(TextUtils.isEmpty(activity.userId)) {
			AppHelper.startPage(activity, LoginActivity.class);
		} else {
			DianCai.setUserId(activity.userId);
			DianCai.download(activity, bundle.getString("taskCode"));
		}
	}
}
