/*
 * Dismisses the logout confirmation on its negative button, leaving the session untouched.
 */
package com.belvarex.app.activity.user;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final DetailActivity activity;

	CancelDialogListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
