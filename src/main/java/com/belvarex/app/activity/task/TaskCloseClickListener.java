/*
 * Closes TaskActivity when the bound view is clicked.
 */
package com.belvarex.app.activity.task;

import android.view.View;

class TaskCloseClickListener implements View.OnClickListener {
	final TaskActivity activity;

	TaskCloseClickListener(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
