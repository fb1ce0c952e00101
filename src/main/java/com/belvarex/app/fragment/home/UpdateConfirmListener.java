/*
 * Dialog button handler that holds the update URL and file size, and on a press passes them to
 * UserFragment.downloadUpdate.
 */
package com.belvarex.app.fragment.home;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UserFragment fragment;
	final String url;
	final int fileSize;

	UpdateConfirmListener(UserFragment fragment, String url, int fileSize) {
		this.fragment = fragment;
		this.url = url;
		this.fileSize = fileSize;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.downloadUpdate(url, fileSize);
	}
}
