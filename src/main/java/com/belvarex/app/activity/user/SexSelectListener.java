/*
 * Stores the gender chosen in the input holder on DetailActivity, updates the sex button and
 * uploads the sex field.
 */
package com.belvarex.app.activity.user;

import com.belvarex.app.view.GenderCallback;

class SexSelectListener implements GenderCallback {
	final DetailActivity activity;

	SexSelectListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGenderSelected(int sex) {
		activity.sex = sex;
		// Only 0 and 1 update the button and upload; any other value is stored in activity.sex and
		// nothing is sent.
		switch (sex) {
		case 0:
			activity.sexButton.setText("女");
			activity.sexButton.setTextColor(0xff464646);
			activity.uploadProfile(activity.sexType);
			break;
		case 1:
			activity.sexButton.setText("男");
			activity.sexButton.setTextColor(0xff464646);
			activity.uploadProfile(activity.sexType);
			break;
		}
	}
}
