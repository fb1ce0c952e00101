/*
 * Receives the date chosen in DetailActivity's birthday picker, writes it to the birthday button
 * and uploads it as the birthday field.
 */
package com.belvarex.app.activity.user;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
	final DetailActivity activity;

	BirthdaySetListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int monthOfYear,
			int dayOfMonth) {
		activity.birthdayButton.setTextColor(0xff464646);
		// monthOfYear is zero-based, hence the +1.
		activity.birthdayButton.setText(year + "年" + (monthOfYear + 1) + "月"
				+ dayOfMonth + "日");
		activity.uploadProfile(activity.birthdayType);
	}

}
