/*
 * Closes HighTaskLobbyActivity when the bound view is clicked.
 */
package com.belvarex.app.activity.task;

import android.view.View;

class HighTaskLobbyCloseClickListener implements View.OnClickListener {
	final HighTaskLobbyActivity activity;

	HighTaskLobbyCloseClickListener(HighTaskLobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
