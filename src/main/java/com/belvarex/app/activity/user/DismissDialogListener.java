/*
 * Closes the avatar-source dialog on its negative button without starting the gallery or camera.
 */
package com.belvarex.app.activity.user;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final DetailActivity activity;

	DismissDialogListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
