/*
 * Dialog button handler that starts the WalletFragment's Wx authorization request, whichever
 * button fired it.
 */
package com.belvarex.app.fragment.home;

import android.content.DialogInterface;

class BindClickListener implements DialogInterface.OnClickListener {
    final WalletFragment fragment;

    BindClickListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sendWxAuthRequest();
    }
}
