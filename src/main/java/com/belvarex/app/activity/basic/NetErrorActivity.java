/*
 * Offers back and refresh actions on a no-network screen. Back only finishes. Refresh finishes
 * with result code 9 when UserSession already has a user id. Otherwise it requests user info by
 * the session's phone, and on success UserLoginCallback sets the result, calls refreshAppData and
 * finishes.
 */
package com.belvarex.app.activity.basic;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import aga.fdf.grd.os.notify.DownloadManager;
import com.belvarex.service.Lifecycle;
import com.belvarex.action.PlatformActionImpl;
import com.belvarex.action.UserAction;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;

/**
 * 无网络提示Activity
 */
public class NetErrorActivity extends Activity implements View.OnClickListener {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_net_error);
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		RelativeLayout rl_refresh = (RelativeLayout) findViewById(R.id.rl_refresh);
		rl_back.setOnClickListener(this);
		rl_refresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_refresh:
			// A null or empty user id counts as no local user, so a server fetch comes first.
			if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
				setResult(9);
				finish();
			} else {// 本地没有用户信息
				refreshUserInfo();
			}
			break;
		default:
			break;
		}
	}

	/** 访问服务器获取用户信息 */
	private void refreshUserInfo() {
		UserAction userService = new UserAction(this);
		UserSession session = UserSession.getInstance();
		userService
				.getUserInfo(session.getPhone(), new UserLoginCallback(this));
	}

	/**
	 * Called by UserLoginCallback after a successful fetch: it destroys the DownloadManager
	 * instance, then starts a new PlatformActionImpl.
	 */
	final void refreshAppData() {
		DownloadManager.getInstance(this).destroy();
		Lifecycle platform = new PlatformActionImpl(this);
		platform.onStart();
	}
}
