/*
 * Receives the sign-in schedule when the local gift countdown has run out. It saves the new
 * days-to-next-gift count under nextGiftDaysKey and shows it in dayText.
 */
package com.belvarex.app.activity.home;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.SigngoScheduleVo;

class NextGiftCallback extends ApiCallback {
	
	final SignedActivity activity;
	
	NextGiftCallback(SignedActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		onNextGiftLoaded((SigngoScheduleVo)data);
	}

	public void onNextGiftLoaded(SigngoScheduleVo schedule){
		int nextDays=schedule.getDownSignGoDayCount();
		String day=nextDays+"天";
		activity.prefs.edit().putInt(activity.nextGiftDaysKey, nextDays).apply();
		SpannableString dayString = new SpannableString(day);      
		// Only the digits are enlarged: for 12 the text is "12" plus the unit character, and the
		// span covers indices 0 to 2.
		dayString.setSpan(new RelativeSizeSpan(2.3f), 0, String.valueOf(nextDays).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		activity.dayText.setText(dayString);
	}
	
	@Override
	public void onFailure(int errorCode, String message) {
	}
}
