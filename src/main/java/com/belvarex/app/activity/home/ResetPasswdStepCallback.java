/*
 * Handles the intermediate reset step. Success advances the activity's view switcher to its next
 * view. Failure logs and alerts the message and re-enables the next button for a retry.
 */
package com.belvarex.app.activity.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;

class ResetPasswdStepCallback extends ApiCallback {
    final ResetPasswdActivity activity;

    ResetPasswdStepCallback(ResetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The next button is not touched here; only the failure path re-enables it.
        activity.viewSwitcher.showNext();
    }

    @Override
    public void onFailure(int code, String info) {
        AppHelper.logError(activity.TAG, info);
        AppHelper.showAlert(activity.context, info);
        activity.nextButton.setEnabled(true);
    }
}
