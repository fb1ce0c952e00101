/*
 * Opens the page for a tapped lobby task, chosen by the task's type, after putTaskExtras has added
 * the task's fields to the intent.
 */
package com.belvarex.app.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvarex.app.vo.TaskVo;

class HighTaskLobbyItemClickListener implements AdapterView.OnItemClickListener {
	final HighTaskLobbyActivity activity;

	HighTaskLobbyItemClickListener(HighTaskLobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		TaskVo task = (TaskVo) activity.adapter.getItem(position);
		Intent intent;
		// Type "1" opens the download page and "2" the register page. Any other type returns
		// before an intent is built, so the tap does nothing.
		switch (task.getTaskType()) {
			case "1":
				intent = new Intent(activity, HighTaskDownloadActivity.class);
				break;
			case "2":
				intent = new Intent(activity, HighTaskRegisterActivity.class);
				break;
			default:
				return;
		}

		activity.putTaskExtras(task, intent);
		activity.startActivity(intent);
	}
}
