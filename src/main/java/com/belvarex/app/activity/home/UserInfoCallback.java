/*
 * Finishes sign-up once user info arrives. It stores the user in the session, saves the user id,
 * reports operation 30, sets result code 2, hides the soft keyboard and closes RegisterActivity.
 * Failure only toasts a message and leaves the screen open.
 */
package com.belvarex.app.activity.home;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;

class UserInfoCallback extends ApiCallback {
    final RegisterActivity activity;

    UserInfoCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object user) {
        onUserInfoLoaded((UserVo) user);
    }

    public void onUserInfoLoaded(UserVo user) {
        UserSession.getInstance().setUser(user);
        AppHelper.saveUserId(UserSession.getInstance().getUserId());
        activity.eventReporter.reportOperation(30);
        // The result is set before finish so that the launching activity receives code 2.
        activity.setResult(2);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Hiding the keyboard needs a focused view for its window token; when no view has focus,
        // the keyboard is left alone.
        if (imm.isActive() && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        activity.finish();
    }

    @Override
    public void onFailure(int code, String info) {
        AppHelper.showShortToast(activity.context, "获取用户信息失败");
    }
}
