/*
 * Background thread that downloads the update file at url with the expected size, passing the
 * progress dialog to the download. It then waits three seconds, starts installing the file and
 * dismisses the dialog. Any exception sends the activity's msgDownloadFailed message to its
 * handler, dismisses the dialog and prints the stack trace.
 */
package com.belvarex.app.activity.home;

import android.app.ProgressDialog;
import android.os.Message;

import com.belvarex.action.UpdateAction;

import java.io.File;

class DownloadThread extends Thread {
	final HostdisplayActivity activity;
	final String url;
	final int size;
	final ProgressDialog dialog;
	
	DownloadThread(HostdisplayActivity activity, String url, int size, ProgressDialog dialog) {
		this.activity = activity;
		this.url = url;
		this.size = size;
		this.dialog = dialog;
	}

	@Override
	public void run() {// 下载更新文件
		try {
			UpdateAction action = new UpdateAction(activity.context);
			File file = action.downloadFile(url, size, dialog);
			sleep(3000);
			action.installFile(file);
			dialog.dismiss();
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = activity.msgDownloadFailed;
			activity.messageHandler.sendMessage(msg);
			dialog.dismiss();
			e.printStackTrace();
		}
	}
}
