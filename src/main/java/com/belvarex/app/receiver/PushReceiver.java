/*
 * Handles push broadcasts according to the integer "action" extra. A non-empty payload opens a
 * warning dialog with that text and then signs the user out. A non-empty client id is stored and
 * passed to AppAction.bindPushId. Any other action value is ignored.
 */
package com.belvarex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvarex.action.AppAction;
import com.belvarex.app.activity.basic.WarningDialog;
import com.belvarex.app.util.UserUtil;
import com.belvarex.data.AppStore;
import com.belvarex.data.UserSession;

public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		switch (bundle.getInt("action")) {
		// 获取透传数据
		case 10001:
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				// The bytes are decoded with the platform default charset.
				String data = new String(payload);
				if (!TextUtils.isEmpty(data)) {
					// A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
					// required to start an activity from it.
					Intent warning = new Intent(context, WarningDialog.class);
					warning.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					warning.putExtra("info", data);
					context.startActivity(warning);
					//t踢人，重置一下
					UserUtil.clearUser();
					UserSession.getInstance().clearSession();
					//清空getui id
					AppStore.getInstance().setClientId(null);
				}
			}
			break;
		// 获取clientid
		case 10002:
			String cid = bundle.getString("clientid");
			
			// A null or empty id is ignored, so any previously stored id stays in place.
			if (!TextUtils.isEmpty(cid)) {
				AppStore.getInstance().setClientId(cid);
				new AppAction(context).bindPushId(cid);
			}
			
			break;

		default:
			break;
		}
	}
}
