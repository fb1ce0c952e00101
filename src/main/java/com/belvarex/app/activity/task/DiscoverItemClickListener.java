/*
 * Opens a tapped Discover task in MyWebActivity, with the task's fields copied into the intent by
 * DiscoverActivity.putTaskExtras.
 */
package com.belvarex.app.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvarex.app.vo.TaskVo;

class DiscoverItemClickListener implements AdapterView.OnItemClickListener {
	final DiscoverActivity activity;

	DiscoverItemClickListener(DiscoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// ListView gives header and footer rows the id -1, and the last position is the load-more
		// footer, so taps on either row open nothing.
		if(id >= 0 && position != this.activity.listView.getCount() - 1) {
			TaskVo task = (TaskVo) activity.adapter.getItem(position);
			Intent intent = new Intent(activity.context, MyWebActivity.class);
			activity.putTaskExtras(intent, task);
			activity.startActivity(intent);
		}
	}
}
