/*
 * Takes the nickname entered in the input holder, shows it in DetailActivity and uploads it as the
 * nickname field.
 */
package com.belvarex.app.activity.user;

import com.belvarex.app.view.InputCallback;

class NicknameSelectListener implements InputCallback {
	final DetailActivity activity;

	NicknameSelectListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNicknameEntered(String name) {
		activity.nicknameText.setText(name);
		activity.uploadProfile(activity.nicknameType);
	}
}
