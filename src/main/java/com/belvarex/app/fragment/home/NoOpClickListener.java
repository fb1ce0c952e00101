/*
 * Dialog button handler with an empty body; the stored fragment reference is unused.
 */
package com.belvarex.app.fragment.home;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final UserFragment fragment;

	NoOpClickListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
