/*
 * Background thread that downloads an update file through UpdateAction, with progress in the given
 * dialog, then waits and starts installing it. Any exception posts MSG_DOWNLOAD_FAILED to the
 * UserFragment handler, when one is set. The dialog is dismissed on both the success and failure
 * paths.
 */
package com.belvarex.app.fragment.home;

import android.app.ProgressDialog;
import android.os.Message;

import com.belvarex.action.UpdateAction;

import java.io.File;

class DownloadThread extends Thread {
	final UserFragment fragment;
	final String url;
	final int fileSize;
	final ProgressDialog progressDialog;

	DownloadThread(UserFragment fragment, String url, int fileSize, ProgressDialog progressDialog) {
		this.fragment = fragment;
		this.url = url;
		this.fileSize = fileSize;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			UpdateAction updateAction = new UpdateAction(fragment.activity);

			File file = updateAction.downloadFile(url, fileSize, progressDialog);

			// The thread waits three seconds between the end of the download and the start of the
			// install.
			sleep(3000);
			updateAction.installFile(file);

			progressDialog.dismiss();
		} catch (Exception e) {

			Message message = new Message();
			message.what = UserFragment.MSG_DOWNLOAD_FAILED;
			// Without a handler the failure message is dropped, but the dialog still closes below.
			if (fragment.handler != null) fragment.handler.sendMessage(message);
			progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
