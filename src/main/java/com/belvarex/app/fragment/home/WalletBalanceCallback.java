/*
 * Applies a fetched UserAccountVo to the wallet screen. It stores the account in UserSession, then
 * sets the bind button and the balance, total-earned and total-cost texts on WalletFragment.
 * Failures are logged and shown in an alert.
 */
package com.belvarex.app.fragment.home;

import android.text.TextUtils;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.UserAccountVo;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

class WalletBalanceCallback extends ApiCallback {
	final WalletFragment fragment;

	WalletBalanceCallback(WalletFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object vo) {
		showAccount((UserAccountVo) vo);
	}

	public void showAccount(UserAccountVo vo) {
		// The texts below read the account back from UserSession, so this store must come first.
		UserSession.getInstance().setAccount(vo);

		// A non-empty Wx id means the account is already bound, so the button is disabled and
		// grayed. An empty or null id enables it again.
		if (!TextUtils.isEmpty(vo.getWeixinId())) {
			fragment.bindWxButton.setText("已绑定微信");
			fragment.bindWxButton.setEnabled(false);
			fragment.bindWxButton.setTextColor(fragment.activity.getResources()
					.getColor(R.color.disable_btn));
		} else {			
			fragment.bindWxButton.setText("绑定微信");
			fragment.bindWxButton.setEnabled(true);
		}
		fragment.balanceText.setText(UserSession.getInstance().getAccount()
				.getBanlance());
		fragment.totalEarnText.setText(UserSession.getInstance().getAccount()
				.getTotalEarn());
		fragment.totalPayText.setText(UserSession.getInstance().getAccount()
				.getTotalCost());
	}

	@Override
	public void onFailure(int code, String message) {
		AppHelper.logError("WalletFragment", message);
		AppHelper.showAlert(fragment.activity, "获取财富信息失败");
	}
}
