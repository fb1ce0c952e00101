/*
 * Click handler that opens the password-reset screen from the login activity, starting it with the
 * activity's stored context.
 */
package com.belvarex.app.activity.home;

import android.view.View;

import com.belvarex.app.util.AppHelper;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppHelper.startPage(activity.context, ResetPasswdActivity.class);
    }
}
