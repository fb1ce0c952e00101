/*
 * Finishes a withdrawal for the pay page, and both outcomes enable the submit button again.
 * Success clears the amount, shows the returned balance and toasts. Failure shows the message in a
 * dialog that stays until it is dismissed.
 */
package com.belvarex.app.activity.wallet;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.WalletVo;

class WithdrawCallback extends ApiCallback<WalletVo> {
	final PayActivity activity;

	WithdrawCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(WalletVo result) {
		activity.submitButton.setEnabled(true);
		activity.amountEdit.setText("");
		activity.balanceText.setText(result.getBanlance());
		AppHelper.showShortToast(activity, "提现申请已提交");
	}

	@Override
	public void onFailure(int code, String message) {
		activity.submitButton.setEnabled(true);
		AppHelper.showAlert(activity, message);
	}
}
