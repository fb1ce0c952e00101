/*
 * Builds two small profile dialogs from layouts and returns the user's choice through callbacks,
 * not return values. The InputCallback overload inflates the nickname layout and wires OK to
 * InputDialogClickListener. The GenderCallback overload inflates the sex layout and gives both
 * buttons one shared listener. Each call inflates a fresh view and a fresh AlertDialog, so dialogs
 * are never reused.
 */
package com.belvarex.app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.belvarex.bolanggu.R;

/**
 * The profile dialogs: a nickname input (dialogusername) and a sex choice (dialogsex).
 */
public class InputHolder {

    private final Context context;

    /**
     * Set on every nickname show call to that dialog's EditText, so it stays null until the first
     * call and afterwards refers to the latest dialog.
     */
    public EditText input;

    public InputHolder(Context context) {
        this.context = context;
    }

    /**
     * Shows the nickname dialog. OK hands non-empty text to the callback; cancel closes it.
     */
    public void show(InputCallback callback) {
        View view = View.inflate(context, R.layout.dialogusername, null);
        input = (EditText) view.findViewById(R.id.user_et_name);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // The OK listener receives this holder, whose input field it can reach, along with the
        // callback and the dialog.
        view.findViewById(R.id.user_name_ok).setOnClickListener(new InputDialogClickListener(this, callback, dialog));
        view.findViewById(R.id.user_name_fall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the sex dialog; either button hands its choice to the callback and closes it.
     */
    public void show(final GenderCallback callback) {
        View view = View.inflate(context, R.layout.dialogsex, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any id other than dialog_male, here dialog_famale, maps to 0.
                callback.onGenderSelected(v.getId() == R.id.dialog_male ? 1 : 0);
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.dialog_male).setOnClickListener(listener);
        view.findViewById(R.id.dialog_famale).setOnClickListener(listener);
        dialog.show();
    }
}
