/*
 * Close handler for the sign-money screen. It finishes the activity only once the activity reports
 * all rewards opened; otherwise the click does nothing.
 */
package com.belvarex.app.activity.home;

import android.view.View;

class SignMoneyCloseClickListener implements View.OnClickListener {
    final SignMoneyActivity activity;

    SignMoneyCloseClickListener(SignMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.allRewardsOpened()) {
            activity.finish();
        }
    }
}
