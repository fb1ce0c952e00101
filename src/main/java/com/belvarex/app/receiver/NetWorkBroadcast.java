/*
 * Shows a no-internet toast whenever a received broadcast finds no connected network.
 */
package com.belvarex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.NetworkUtil;
import com.belvarex.bolanggu.R;

/**
 * Network watcher of the home screen (registered for CONNECTIVITY_ACTION): tells the user when
 * the connection is lost.
 */
public class NetWorkBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Checks the current network state rather than the intent, so a reconnect passes silently
		// and every lost-connection broadcast toasts again.
		if (!NetworkUtil.isConnected(context)) {
			AppHelper.showShortToast(context, context.getString(R.string.no_internet));
		}
	}
}
