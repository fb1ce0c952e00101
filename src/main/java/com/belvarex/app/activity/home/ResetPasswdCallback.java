/*
 * Handles the final password-change request of the reset screen. Success re-enables the done
 * button, toasts a confirmation and closes the screen.
 */
package com.belvarex.app.activity.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;

class ResetPasswdCallback extends ApiCallback {
    final ResetPasswdActivity activity;

    ResetPasswdCallback(ResetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The button is re-enabled before finish, matching the failure path, so neither outcome
        // leaves it disabled.
        activity.doneButton.setEnabled(true);
        AppHelper.showShortToast(activity.context, "密码修改成功。");
        activity.finish();
    }

    @Override
    public void onFailure(int code, String info) {
        // On failure the screen stays open and doneButton is re-enabled for another attempt.
        AppHelper.logError(activity.TAG, info);
        AppHelper.showAlert(activity.context, info);
        activity.doneButton.setEnabled(true);
    }
}
