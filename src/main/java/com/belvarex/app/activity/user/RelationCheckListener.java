/*
 * Maps the checked radio button to a BillState on the mentoring page and reloads the list for that
 * state, but only while a user is logged in.
 */
package com.belvarex.app.activity.user;

import android.widget.RadioGroup;

import com.belvarex.api.BillApi;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

/**
 * The three radio buttons choose the apprentices' state: active, cumulative or time-limited.
 */
class RelationCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MentoringrelationshipActivity activity;

	RelationCheckListener(MentoringrelationshipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.relation2) {
			// The state is stored before loading, so later load-more calls and late replies are
			// compared against the new choice.
			activity.relationStatus = BillApi.BillState.CUMULATIVE;
		} else if (checkedId == R.id.relation3) {
			activity.relationStatus = BillApi.BillState.TIMER;
		} else {
			activity.relationStatus = BillApi.BillState.ACTIVE;
		}
		// Nothing is loaded for a logged-out user, as in onCreate.
		if (UserSession.getInstance().isLoggedIn()) {
			activity.loadRelations(activity.relationStatus);
		}
	}
}
