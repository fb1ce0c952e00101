/*
 * Opens HostdisplayActivity from WarningDialog, then finishes the dialog so Back does not return
 * to it.
 */
package com.belvarex.app.activity.basic;

import android.content.Intent;
import android.view.View;

import com.belvarex.app.activity.home.HostdisplayActivity;

class WarningDismissListener implements View.OnClickListener {
	final WarningDialog dialog;

	WarningDismissListener(WarningDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.startActivity(new Intent(dialog, HostdisplayActivity.class));
		dialog.finish();
	}
}
