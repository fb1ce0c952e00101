/*
 * Lets the user request a withdrawal. The balance comes from the session's account when one is
 * held. Submitting disables the button and sends the user id and the trimmed amount to the wallet
 * API. WithdrawCallback then enables the button again and either updates the balance or shows the
 * error.
 */
package com.belvarex.app.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvarex.action.WalletActionImpl;
import com.belvarex.app.vo.UserAccountVo;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.service.WalletApi;

/**
 * 提现: the amount goes to the bound WeChat account.
 */
public class PayActivity extends Activity implements View.OnClickListener {
	TextView balanceText;
	EditText amountEdit;
	Button submitButton;
	WalletApi walletApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		walletApi = new WalletActionImpl(this);
		balanceText = (TextView) findViewById(R.id.pay_balance);
		amountEdit = (EditText) findViewById(R.id.pay_amount);
		submitButton = (Button) findViewById(R.id.pay_submint);
		submitButton.setOnClickListener(this);
		findViewById(R.id.rl_pay_back).setOnClickListener(this);
		UserAccountVo account = UserSession.getInstance().getAccount();
		// Without an account in the session, the balance text keeps its layout value.
		if (account != null) {
			balanceText.setText(account.getBanlance());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_pay_back:
			finish();
			break;
		case R.id.pay_submint:
			// The button stays disabled until WithdrawCallback answers, so repeated taps cannot
			// send a second request meanwhile. The amount is sent as typed after trimming, and an
			// empty field sends an empty string.
			submitButton.setEnabled(false);
			// The wallet call takes the user id first and the amount second.
			walletApi.withdraw(UserSession.getInstance().getUserId(),
					amountEdit.getText().toString().trim(), new WithdrawCallback(this));
			break;
		}
	}
}
