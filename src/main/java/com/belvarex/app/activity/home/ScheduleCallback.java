/*
 * Receives the server's sign-in schedule and caches the streak count, money, days to next gift and
 * fetch time in preferences. It then sets the signed flag and the button, and redraws the screen
 * through showSignState. SignedActivity reads SIGN_TIME back to decide whether the cache is from
 * today. A null schedule changes nothing, and a failure shows the message as a toast.
 */
package com.belvarex.app.activity.home;

import android.widget.Toast;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.SigngoScheduleVo;

import java.math.RoundingMode;

class ScheduleCallback extends ApiCallback {
	final SignedActivity activity;
	
	ScheduleCallback(SignedActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		onScheduleLoaded((SigngoScheduleVo)data);
	}

	public void onScheduleLoaded(SigngoScheduleVo schedule){
		if(schedule!=null){
			// Money is cut to two decimals, not rounded: 3.456 is stored and shown as 3.45.
			activity.prefs.edit()
			.putInt(activity.signDayKey, schedule.getCount())
			.putLong("SIGN_TIME", System.currentTimeMillis())
			.putString(activity.signMoneyKey, schedule.getMoney().setScale(2, RoundingMode.DOWN).toString())
			.putInt(activity.nextGiftDaysKey, schedule.getDownSignGoDayCount()).apply();
			// A getDaySignGo value of 0 means not yet signed today; any other value marks the day
			// signed and makes the button unclickable.
			if(schedule.getDaySignGo().intValue()==0){//当天未签到
				activity.signed=false;
				activity.prefs.edit().putBoolean(activity.signedKey, false).apply();
				activity.signButton.setText("点我签到");
			} else {//当天已签到
				activity.signed=true;
				activity.prefs.edit().putBoolean(activity.signedKey, true).apply();
				activity.signButton.setText("已签到");
				activity.signButton.setClickable(false);
			}
			activity.signDay=schedule.getCount();
			activity.nextGiftDays=schedule.getDownSignGoDayCount();
			activity.showSignState(activity.signDay,activity.nextGiftDays,schedule.getMoney().setScale(2, RoundingMode.DOWN).toString());
		}
	}
	
	@Override
	public void onFailure(int errorCode, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
