/*
 * Copies the invite code shown on the QR code page to the clipboard when it is tapped, then
 * confirms with a toast.
 */
package com.belvarex.app.activity.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.belvarex.app.util.AppHelper;

/**
 * A tap on the invite code copies it to the clipboard.
 */
class InviteCodeClickListener implements View.OnClickListener {
	final QRCodeActivity activity;

	InviteCodeClickListener(QRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The text is read at tap time, so whatever the view shows then is copied, and the new
		// clip replaces any earlier one.
		clipboard.setPrimaryClip(ClipData.newPlainText("invite code", activity.inviteCodeText.getText()));
		AppHelper.showShortToast(activity.context, "邀请码已复制");
	}
}
