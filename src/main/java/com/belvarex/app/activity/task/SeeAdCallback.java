/*
 * Applies the see-ad task state from the server to SeeAdActivity. The reward money, the clicks so
 * far and the daily quota drive the progress circles. The same values are saved to the activity's
 * preferences with a timestamp, and then getAd is called.
 */
package com.belvarex.app.activity.task;

import android.widget.Toast;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.LookAdTaskVo;

class SeeAdCallback extends ApiCallback {
	final SeeAdActivity activity;

	SeeAdCallback(SeeAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		this.onAdTaskLoaded((LookAdTaskVo) data);
	}

	public void onAdTaskLoaded(LookAdTaskVo data) {
		// A null result leaves every field and preference unchanged.
		if (data != null) {
			activity.money = data.getMoney()
					.toString();
			activity.numClicked = data.getCount();

			// Without a server maximum, numSet keeps the value it already had on the activity.
			if (data.getMaxCount() != null) {
				activity.numSet = data.getMaxCount();
			}

			// Circles are created for numSet and then marked for numClicked; for example, a quota
			// of 5 with 3 clicks gives 5 circles with 3 marked.
			activity.createCircle(activity.numSet);
			activity.setCircleState(activity.numClicked);
			// The current time goes under AD_LAST_TIME along with the counts and money, recording
			// when they were fetched.
			activity.sp.edit()
					.putLong("AD_LAST_TIME",
							System.currentTimeMillis())
					.putInt(activity.AD_NUMBER_TODAY,
							activity.numSet)
					.putInt(activity.AD_NUMBER_CLICKED,
							activity.numClicked)
					.putString(activity.AD_MONEY,
							activity.money)
					.apply();

			// getAd loads another ad while numClicked is below numSet (3 of 5), and shows the
			// come-back-tomorrow tip once the quota is used (5 of 5).
			if (activity.numClicked >= 0) {
				activity.getAd();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
	}
}
