/*
 * Finishes Wx binding after the server accepts the open id. It stores the returned account,
 * disables and grays the bind button, marks the account bound and clears the pending flag. It then
 * reloads the account and shows a confirmation alert. Failures show the server message.
 */
package com.belvarex.app.fragment.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.UserAccountVo;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

class WxBindSuccessCallback extends ApiCallback {
    final WalletFragment fragment;

    WxBindSuccessCallback(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object vo) {
        handleBindSuccess((UserAccountVo) vo);
    }

    public void handleBindSuccess(UserAccountVo vo) {
        UserSession.getInstance().setAccount(vo);

        fragment.bindWxButton.setText("已绑定微信");
        fragment.bindWxButton.setEnabled(false);
        fragment.bindWxButton.setTextColor(fragment.getResources().getColor(
                R.color.disable_btn));
        // Flag 1 is the value WalletFragment's withdraw tap checks, so withdraw opens right away.
        UserSession.getInstance().getAccount().setFlag(1);
        UserSession.getInstance().setBindPending(false);

        // This reload goes through WalletBalanceCallback, which replaces the stored account, flag
        // included, with the server's answer.
        fragment.loadUserAccount();
        AppHelper.showAlert(fragment.activity, "账号提交成功");

    }

    @Override
    public void onFailure(int code, String message) {
        AppHelper.showAlert(fragment.activity, message);
    }
}
