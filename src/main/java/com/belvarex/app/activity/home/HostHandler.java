/*
 * Handles the host activity's messages by msg.what. 1 fetches user info, 2 and 3 track how long
 * the app stays in the background, 4 shows the update dialog, 5 shows a download-failure toast,
 * and 6 requests a home page refresh. Any other value is ignored.
 */
package com.belvarex.app.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvarex.app.util.NetworkUtil;
import com.belvarex.app.util.UserUtil;
import com.belvarex.data.UserSession;

class HostHandler extends Handler {
	final HostdisplayActivity activity;
	
	HostHandler(HostdisplayActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			String userId = UserSession.getInstance().getUserId();
			// User info is fetched only when element 1 of the saved user array is non-null and the
			// session's user id is still empty.
			if (UserUtil.getUser()[1] != null && TextUtils.isEmpty(userId)) {
				activity.fetchUserInfo();
			}
			break;
		case 2:
			// Compares current epoch seconds with lastForegroundSecond: stored 1000 and now 1045
			// gives 45 > 30, so operation 27 is reported. Setting the field to Integer.MAX_VALUE
			// afterwards makes the difference negative, so the report fires once until case 3
			// stores a fresh time.
			if((System.currentTimeMillis()/1000-activity.lastForegroundSecond>30)){//离开超过30秒后才上报
				activity.eventReporter.reportOperation(27);
				activity.lastForegroundSecond=Integer.MAX_VALUE;
			}
			activity.isAppInBackground();
			break;
		case 3:
			// Stores the current epoch second as an int; case 2 measures elapsed time from this
			// value.
			activity.lastForegroundSecond=(int) (System.currentTimeMillis()/1000);
			activity.isAppInBackground();
		   break;
		case 4:
			 // The message bundle must carry URL and SIZE; a missing SIZE reads as 0.
			 String url=msg.getData().getString("URL");
			 int size=msg.getData().getInt("SIZE");
			 activity.showUpdateDialog(url, size);
			 break;
		case 5:
			Toast.makeText(activity.getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
			break;
		case 6:
			// When offline it broadcasts nothing and posts the activity's msgRefreshHome after
			// three seconds, so the refresh is tried again later.
			if(NetworkUtil.isNetworkConnected(activity.context)){
				Intent intent=new Intent();
				intent.setAction("com.bolaagoi.UPDATE_HOME_PAGE");
				activity.sendBroadcast(intent);
			} else {
				activity.messageHandler.sendEmptyMessageDelayed(activity.msgRefreshHome, 3000);
			}
			break;
		default:
			break;
		}
	}
	  
}
