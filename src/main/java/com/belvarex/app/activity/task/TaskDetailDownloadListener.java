/*
 * Receives a TaskDetail from the notify SDK and posts it as message 1 to the activity's handler,
 * so TaskDetailHandler binds it on that handler's thread. Failure and cancel callbacks do nothing.
 */
package com.belvarex.app.activity.task;

import android.content.Context;
import android.os.Message;

import aga.fdf.grd.os.notify.ActionListener;
import aga.fdf.grd.os.notify.TaskDetail;

class TaskDetailDownloadListener implements ActionListener {
	final TaskDetailActivity activity;

	TaskDetailDownloadListener(final TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Context context, TaskDetail taskDetail) {
		// Message.obtain takes a message from Android's pool instead of allocating a new one.
		Message message = Message.obtain();
		message.what = 1;
		message.obj = taskDetail;
		this.activity.handler.sendMessage(message);
	}

	@Override
	public void onFailed(int result) { }

	@Override
	public void onCancel() { }
}
