/*
 * Handles the registration API result for RegisterActivity. Both outcomes re-enable the next
 * button. Success toasts a confirmation and moves on to fetching user info. Failure logs the
 * message under the activity's tag and shows it in an alert.
 */
package com.belvarex.app.activity.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;

class RegisterCallback extends ApiCallback {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object user) {
        onRegisterSuccess((UserVo) user);
    }

    public void onRegisterSuccess(UserVo user) {
        activity.nextButton.setEnabled(true);
        AppHelper.showShortToast(activity.context, "注册成功。");
        // After registering, the session is marked as wx-bound and the user info is fetched to
        // continue sign-in.
        UserSession.getInstance().setWxBound(true);
        activity.fetchUserInfo();
    }

    @Override
    public void onFailure(int code, String info) {
        AppHelper.logError(activity.TAG, info);
        AppHelper.showAlert(activity.context, info);
        activity.nextButton.setEnabled(true);
    }
}
