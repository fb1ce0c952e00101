/*
 * Dialog button handler that keeps a reference to its activity but takes no action of its own when
 * clicked.
 */
package com.belvarex.app.activity.home;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final HostdisplayActivity activity;
	
	DialogCancelListener(HostdisplayActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
