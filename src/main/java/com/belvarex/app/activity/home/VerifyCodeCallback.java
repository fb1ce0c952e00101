/*
 * Handles the registration verification-code request. Success enables the next button with its
 * active background. Failure cancels the resend countdown, logs and alerts the message, and turns
 * the send-code button back into a clickable retry.
 */
package com.belvarex.app.activity.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.bolanggu.R;

class VerifyCodeCallback extends ApiCallback {
    final RegisterActivity activity;

    VerifyCodeCallback(RegisterActivity activity) {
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
        AppHelper.logError(activity.TAG, info);
        AppHelper.showAlert(activity.context, info);
        activity.sendCodeButton.setText("重新获取");
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setBackgroundResource(R.drawable.selector_btn_c);
    }
}
