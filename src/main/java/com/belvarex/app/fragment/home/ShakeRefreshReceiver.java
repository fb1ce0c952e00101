/*
 * Broadcast receiver that reloads the ShakeFragment's data through loadData on any broadcast it
 * gets, ignoring the intent's action and extras.
 */
package com.belvarex.app.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShakeRefreshReceiver extends BroadcastReceiver {
    final ShakeFragment fragment;

    ShakeRefreshReceiver(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadData();
    }
}
