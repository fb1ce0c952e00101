/*
 * Finishes a share from MyWebActivity once MyWebShareClickListener has fetched the user's task
 * record. Errors appear as a short toast.
 */
package com.belvarex.app.activity.task;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.UserTaskVo;

class MyWebShareCallback extends ApiCallback {
	final MyWebShareClickListener owner;

	MyWebShareCallback(MyWebShareClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data) {
		this.onUserTaskLoaded((UserTaskVo) data);
	}

	public void onUserTaskLoaded(UserTaskVo detail) {
		// userTaskId is set from the fetched record before share() is called.
		owner.activity.userTaskId = detail.getId();
		owner.activity.share();
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		AppHelper.showShortToast(owner.activity.context, errorMessage);
	}
}
