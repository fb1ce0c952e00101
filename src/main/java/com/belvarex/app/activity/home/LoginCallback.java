/*
 * Handles the login API result for a LoginClickListener and reaches the activity and login button
 * through that holder. Success reports a login event and closes the login screen. Failure chooses
 * a message from the network state and the error code, and always re-enables the login button so
 * the user can retry.
 */
package com.belvarex.app.activity.home;

import android.content.Intent;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.activity.basic.WarningDialog;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.NetworkUtil;
import com.belvarex.app.util.UserUtil;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;

class LoginCallback extends ApiCallback {
    final LoginClickListener holder;

    LoginCallback(LoginClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object user) {
        onLoginSuccess((UserVo) user);
    }

    public void onLoginSuccess(UserVo user) {
        holder.activity.eventReporter.reportLogin();
        holder.activity.finish();
    }

    @Override
    public void onFailure(int code, String info) {
        if (NetworkUtil.isConnected(holder.activity)) {
            // Only the activity's denied code opens the warning dialog with the server message and
            // resets the stored session and saved user. Any other code just toasts the message.
            if (code == holder.activity.deniedErrorCode) {
                Intent warning = new Intent(holder.activity.context,
                        WarningDialog.class);
                warning.putExtra("info", info);
                holder.activity.startActivity(warning);

                // saveUser reads the access and refresh tokens back from the session after this
                // call, so it stores whatever this reset left there.
                UserSession.getInstance().saveTokensWithPhone(null, null, null);
                // 将global变量重要成员清空
                UserUtil.saveUser("", UserSession.getInstance().getAccessToken(),
                        UserSession.getInstance().getRefreshToken());
            } else {
                AppHelper.showShortToast(holder.activity.context, info);
            }
        } else {
            AppHelper.showShortToast(holder.activity.context, "请检查网络");
        }
        holder.loginButton.setEnabled(true);
    }
}
