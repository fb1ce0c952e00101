/*
 * Confirm button of the update dialog: passes the stored download url and size to the host
 * activity's downloadUpdate.
 */
package com.belvarex.app.activity.home;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final HostdisplayActivity activity;
	final String url;
	final int size;
	
	UpdateConfirmListener(HostdisplayActivity activity,String url,int size){
		this.activity=activity;
		this.url=url;
		this.size=size;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.downloadUpdate(url,size);
	}
}
