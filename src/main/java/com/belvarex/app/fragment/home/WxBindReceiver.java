/*
 * Forwards the code extra of the bind broadcast to WalletFragment.requestWxAccessToken, the step
 * after the authorization request.
 */
package com.belvarex.app.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WxBindReceiver extends BroadcastReceiver {
    final WalletFragment fragment;

    WxBindReceiver(WalletFragment fragment) {this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra("code");
       
        fragment.requestWxAccessToken(code);
    }
}
