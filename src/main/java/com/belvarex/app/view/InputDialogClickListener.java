/*
 * Click handler for a dialog button. It reads the holder's input text and, only when that text is
 * non-empty, passes it to the callback and dismisses the dialog, so an empty entry leaves the
 * dialog open.
 */
package com.belvarex.app.view;

import android.app.AlertDialog;
import android.view.View;

class InputDialogClickListener implements View.OnClickListener {

    final InputHolder host;
    final InputCallback callback;
    final AlertDialog dialog;

    InputDialogClickListener(InputHolder inputHolder, InputCallback inputCallback, AlertDialog dialog) {
        host = inputHolder;
        callback = inputCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String text = host.input.getText().toString();
        if (text != null && !"".equals(text)) {
            callback.onNicknameEntered(text);
            dialog.dismiss();
        }
    }

}
