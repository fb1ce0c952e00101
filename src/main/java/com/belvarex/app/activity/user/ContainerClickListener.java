/*
 * Keeps the QRCodeActivity it was built with and forwards every click to that activity's
 * closeWithAnimation, whichever view the listener is attached to.
 */
package com.belvarex.app.activity.user;

import android.view.View;

/**
 * A tap on the page closes it with the fade-out.
 */
class ContainerClickListener implements View.OnClickListener {
	final QRCodeActivity activity;

	ContainerClickListener(QRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeWithAnimation();
	}
}
