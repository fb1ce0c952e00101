/*
 * Handles the request that sends a reset verification code. Success enables the next button with
 * its active background. Failure stops the resend countdown and restores the send-code button as a
 * clickable retry, then logs the message and shows it in an alert.
 */
package com.belvarex.app.activity.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.bolanggu.R;

class ResetPasswdCodeCallback extends ApiCallback {
    final ResetPasswdActivity activity;

    ResetPasswdCodeCallback(ResetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.nextButton.setEnabled(true);
        activity.nextButton.setBackgroundResource(R.drawable.selector_btn);
    }

    @Override
    public void onFailure(int code, String info) {
        activity.resendTimer.cancel();
        activity.sendCodeButton.setText("重新获取");
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setBackgroundResource(R.drawable.selector_btn_c);
        AppHelper.logError(activity.TAG, info);
        AppHelper.showAlert(activity.context, info);
    }
}
