/*
 * Runs on the looper of the thread that built it. A message with what 1 carries a TaskDetail,
 * which it binds to the detail page, and other codes are ignored.
 */
package com.belvarex.app.activity.task;

import android.os.Handler;
import android.os.Message;

import aga.fdf.grd.os.notify.TaskDetail;

class TaskDetailHandler extends Handler {
	final TaskDetailActivity activity;

	TaskDetailHandler(TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				TaskDetail taskDetail = (TaskDetail) message.obj;
				this.activity.bindTaskDetail(taskDetail);
				break;
		}
	}
}
