/*
 * Closes TaskDetailActivity when the bound view is clicked.
 */
package com.belvarex.app.activity.task;

import android.view.View;

class TaskDetailCloseClickListener implements View.OnClickListener {
	final TaskDetailActivity activity;

	TaskDetailCloseClickListener(TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
