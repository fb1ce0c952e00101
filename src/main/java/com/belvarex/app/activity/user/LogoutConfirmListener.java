/*
 * Logs the user out after confirmation: it clears stored and in-memory user data, removes two
 * timing keys from the config preferences, reports the logout and closes DetailActivity.
 */
package com.belvarex.app.activity.user;

import android.content.DialogInterface;

import com.belvarex.app.util.UserUtil;
import com.belvarex.data.UserSession;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final DetailActivity activity;

    LogoutConfirmListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserUtil.clearUser();
        UserSession.getInstance().clearSession();
        UserSession.getInstance().setUserId(null);
        // prefs is the config file opened in DetailActivity.initViews; apply writes to disk
        // asynchronously.
        activity.prefs.edit().remove("SIGN_TIME").remove("AD_LAST_TIME").apply();
        // operation code of the logout action
        activity.tracker.reportOperation(29);
        activity.finish();
    }
}
