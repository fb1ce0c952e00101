/*
 * Dialog button handler that only dismisses its dialog; the stored WalletFragment reference is
 * never read.
 */
package com.belvarex.app.fragment.home;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final WalletFragment fragment;

    DismissDialogListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
