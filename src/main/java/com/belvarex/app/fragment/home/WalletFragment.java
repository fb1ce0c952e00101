/*
 * Wallet screen that shows the balance, totals and a Wx bind button, and routes taps to the
 * detail, withdraw and bind actions. Binding is a chain. sendWxAuthRequest asks the Wx app for
 * authorization. The code returns by broadcast to WxBindReceiver. requestWxAccessToken trades it
 * for an open id through WxTokenListener. bindWxOpenId sends that to the server, ending in
 * WxBindSuccessCallback. The receiver is registered in onCreate and unregistered in onDestroy, so
 * these two must stay paired.
 */
package com.belvarex.app.fragment.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.app.activity.wallet.GetdetailActivity;
import com.belvarex.app.activity.wallet.PayActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.NetworkUtil;
import com.belvarex.app.view.AnchoredPopupWindow;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.WalletApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.WalletActionImpl;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WalletFragment extends BaseFragment implements View.OnClickListener {
	private final String logTag = "WalletFragment";
	/**
	 * These views are package-private because the callbacks in this package write to them
	 * directly.
	 */
	TextView balanceText;
	TextView totalEarnText;
	TextView totalPayText;
	RelativeLayout detailLayout;
	Button withdrawButton;
	RelativeLayout rootLayout;
	Button bindWxButton;
	private ImageView explainImage;

	/**
	 * Set in createView and read in onResume.
	 */
	private AppUpdateApi statsReporter;

	private IWXAPI wxApi;
	/**
	 * Kept from onCreate because requestWxAccessToken sends it again with the secret.
	 */
	private String wxAppId;
	WalletApi walletApi=new WalletActionImpl(activity);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxAppId = this.getResources().getString(R.string.WX_APPID);
		wxApi = WXAPIFactory.createWXAPI(activity, wxAppId);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.bolaagoi.BIND_WX");
		// Only broadcasts from senders holding UserSession.BIND_WX_PERMISSION reach the receiver.
		activity.registerReceiver(wxBindReceiver, filter, UserSession.BIND_WX_PERMISSION, null);
	}

	@Override
	public View createView() {
		View v = View.inflate(activity, R.layout.activity_wallet, null);
		balanceText = (TextView) v.findViewById(R.id.wallet_balance);
		detailLayout = (RelativeLayout) v.findViewById(R.id.wallet_detail);
		totalEarnText = (TextView) v.findViewById(R.id.wallet_totalearn);
		totalPayText = (TextView) v.findViewById(R.id.wallet_totalpay);
		// The bind button uses the wallet_alipay id, and the onClick case matches that same id.
		bindWxButton = (Button) v.findViewById(R.id.wallet_alipay);
		withdrawButton = (Button) v.findViewById(R.id.wallet_getmoney);

		detailLayout.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		bindWxButton.setOnClickListener(this);
		rootLayout = (RelativeLayout) v.findViewById(R.id.walet_root);
		explainImage = (ImageView) v.findViewById(R.id.img_wallet_explain);
		explainImage.setOnClickListener(this);
		statsReporter = new AppAction(activity);
		return v;
	}

	@Override
	public void loadData() {
		// All three checks must pass, otherwise nothing loads and the texts keep their old values.
		if (UserSession.getInstance().isLoggedIn()
				&& NetworkUtil.isNetworkAvailable(activity)
				&& !UserSession.getInstance().getUserId().equals(""))
			loadUserAccount();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wallet_detail:
			AppHelper.startPage(activity, GetdetailActivity.class);			
			break;
		case R.id.img_wallet_explain:
			AnchoredPopupWindow popup = new AnchoredPopupWindow(activity);
			popup.showAt(explainImage);

			break;
		case R.id.wallet_getmoney:
					
			int withDrawFlag=0;
			try {
				// A missing account surfaces as a NullPointerException, which shows an alert and
				// ends the click.
				withDrawFlag=UserSession.getInstance().getAccount().getFlag();
			} catch (NullPointerException e) {
				e.printStackTrace();
				AppHelper.showAlert(activity, "获取用户信息失败！");
				break;
			}						
			// WxBindSuccessCallback sets flag 1, which opens withdraw. Any other value, including
			// the default 0, asks to bind first.
			if (1==withDrawFlag) {
				if (NetworkUtil.isNetworkAvailable(activity)) {					
					AppHelper.startPage(activity, PayActivity.class);					
				} else {
					AppHelper.showShortToast(activity, "请检查网络");
				}
			} else {
				showBindDialog();
			}
			break;
		case R.id.wallet_alipay:
			sendWxAuthRequest();
			break;
		default:
			break;
		}
	}

	/**
	 * Also called by WxBindSuccessCallback to refresh the screen after binding.
	 */
	final void loadUserAccount() {
		walletApi.getUserAccount(
				UserSession.getInstance().getUserId(),
				new WalletBalanceCallback(this));
	}

	public void showBindDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage("立即绑定提现");
		builder.setPositiveButton("确定", new BindClickListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// mode value used for the wallet tab
		statsReporter.reportOperation(7);
	}

	/**
	 * The pending flag is set after sending and cleared by WxBindSuccessCallback.
	 */
	final void sendWxAuthRequest() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "belvarex";
		wxApi.sendReq(req);
		UserSession.getInstance().setBindPending(true);
	}

	BroadcastReceiver wxBindReceiver = new WxBindReceiver(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(wxBindReceiver);
	}

	/**
	 * Called by WxBindReceiver. Success continues in WxTokenListener, and errors are only logged
	 * by WxErrorListener.
	 */
	void requestWxAccessToken(String code) {
		Resources res = getResources();
		String appSecret = res.getString(R.string.WX_APPSECRET);
		walletApi.getWeixinAccessToken(wxAppId, appSecret, code,
				new WxTokenListener(this), new WxErrorListener(this));
	}

	/**
	 * Sends the open id together with the current user id.
	 */
	void bindWxOpenId(String openId) {
		walletApi.bindWeixin(
				UserSession.getInstance().getUserId(), openId,
				new WxBindSuccessCallback(this));
	}

}
