/*
 * Closes MyWebActivity when the bound view is clicked.
 */
package com.belvarex.app.activity.task;

import android.view.View;

class MyWebCloseClickListener implements View.OnClickListener {
	final MyWebActivity activity;

	MyWebCloseClickListener(MyWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
