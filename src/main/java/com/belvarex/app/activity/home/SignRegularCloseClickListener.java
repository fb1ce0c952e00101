/*
 * Close handler for the regular sign screen that finishes the activity on every click.
 */
package com.belvarex.app.activity.home;

import android.view.View;

class SignRegularCloseClickListener implements View.OnClickListener {
    final SignRegularActivity activity;

    SignRegularCloseClickListener(SignRegularActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
