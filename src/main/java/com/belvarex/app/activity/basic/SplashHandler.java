/*
 * Handles messages for SplashScreenActivity: code 0 calls navigateNext, and any other code is
 * ignored.
 */
package com.belvarex.app.activity.basic;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler  {
	final SplashScreenActivity activity;
	
	SplashHandler(SplashScreenActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.navigateNext();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}


}
