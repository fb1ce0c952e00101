/*
 * Hosts the four-tab main screen and drives app-wide work through messageHandler. onCreate may
 * first open the red-packet page, then builds the tabs, queues a stored update prompt and
 * registers a connectivity receiver. It then queues foreground, user-info and refresh messages,
 * which HostHandler receives along with this activity. Update, download and user-info steps pass
 * their results to their own listener or callback objects, each holding this activity. onDestroy
 * unregisters the receiver and clears the message queue.
 */
package com.belvarex.app.activity.home;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import aga.fdf.grd.os.notify.DownloadManager;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.UserApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.PlatformActionImpl;
import com.belvarex.action.UserAction;
import com.belvarex.app.fragment.home.InvitationFragment;
import com.belvarex.app.fragment.home.ShakeFragment;
import com.belvarex.app.fragment.home.UserFragment;
import com.belvarex.app.fragment.home.WalletFragment;
import com.belvarex.app.receiver.NetWorkBroadcast;
import com.belvarex.app.util.NavigationUtil;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.galribex.manager.AdViewInstlManager;

import java.util.List;

/**
 * 主页.
 */
public class HostdisplayActivity extends FragmentActivity {
	FragmentTabHost tabHost;
	Context context;
	TabHost.TabSpec homeTab;
	TabHost.TabSpec invitationTab;
	TabHost.TabSpec walletTab;
	TabHost.TabSpec userTab;
	/** 上一次按后退键的时间戳 */
	long lastBackPressTime;
	/**
	 * Tabs are tagged with these numbers as strings, "1" to "4", so a request code of 3 maps
	 * straight to the wallet tab in onActivityResult.
	 */
	final Integer tagHome = 1;
	final Integer tagInvitation = 2;
	final Integer tagWallet = 3;
	final Integer tagUser = 4;
	int lastForegroundSecond;
	/**
	 * The what codes for messageHandler: checkUpdate sends msgShowUpdate, and isAppInBackground
	 * sends the background and foreground codes.
	 */
	final int msgFetchUserInfo = 1;
	final int msgAppInBackground = 2;
	final int msgAppInForeground = 3;
	final int msgShowUpdate = 4;
	final int msgDownloadFailed = 5;
	final int msgRefreshHome = 6;
	AppUpdateApi eventReporter;
	final int deniedErrorCode = 423;
	private NetWorkBroadcast networkReceiver;
	Handler messageHandler = new HostHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hostdisplay);

		context = this;
		eventReporter = new AppAction(this);
		
		openSignMoneyIfNeeded();
		setupTabs();
		// Runs before the three sends below, so a pending update message is queued ahead of them.
		checkUpdate();
		
		networkReceiver = new NetWorkBroadcast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, intentFilter);
		
		// These are handled only after onCreate returns, in the order sent: foreground state, then
		// user info, then refresh.
		messageHandler.sendEmptyMessage(msgAppInForeground);
		messageHandler.sendEmptyMessage(msgFetchUserInfo);
		messageHandler.sendEmptyMessage(msgRefreshHome);
	}
	
	private void openSignMoneyIfNeeded() {
		SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
		// A fresh install reads the default true and never opens the page. SignMoneyActivity
		// writes false when it opens and, on destroy, whether every gift was opened. The page
		// therefore reappears on the next launch only while a gift is still unopened, or if that
		// page never reached onDestroy.
		boolean allRedPacketsOpened = preferences.getBoolean("LEAVE_RED_GIFT", true);
		if (allRedPacketsOpened) {
			return;
		}
		
		Intent intent = new Intent(context, SignMoneyActivity.class);
		startActivity(intent);
	}

	private void setupTabs() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(context, getSupportFragmentManager(), R.id.fl_content);
		
		homeTab = tabHost.newTabSpec(tagHome.toString());
		invitationTab = tabHost.newTabSpec(tagInvitation.toString());
		walletTab = tabHost.newTabSpec(tagWallet.toString());
		userTab = tabHost.newTabSpec(tagUser.toString());
		homeTab.setIndicator(createTabIndicator(NavigationUtil.getStringRes(R.string.home), R.drawable.first_tab));
		invitationTab.setIndicator(createTabIndicator(NavigationUtil.getStringRes(R.string.Invitation_code), R.drawable.two_tab));
        walletTab.setIndicator(createTabIndicator(NavigationUtil.getStringRes(R.string.my_profit), R.drawable.third_tab));
        userTab.setIndicator(createTabIndicator(NavigationUtil.getStringRes(R.string.user_center), R.drawable.fours_tab));		
		tabHost.addTab(homeTab, ShakeFragment.class, null);
		tabHost.addTab(invitationTab, InvitationFragment.class, null);
		tabHost.addTab(walletTab, WalletFragment.class, null);
		tabHost.addTab(userTab, UserFragment.class, null);
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}
	
	/**
	 * Inflates a new tabwidget view for each call, because each tab's indicator needs its own view
	 * with its own parent.
	 */
	private View createTabIndicator(String title, int drawable) {
		View view = View.inflate(context, R.layout.tabwidget, null);
		TextView titleView = (TextView) view.findViewById(R.id.tv_name);
		ImageView iconView = (ImageView) view.findViewById(R.id.img_name);
		titleView.setText(title);
		iconView.setImageResource(drawable);
		return view;
	}
	
	final void selectTab(String tabName) {
		// The tab change listener calls this for the tab already shown: no change, no new event.
		if (!tabName.equals(tabHost.getCurrentTabTag())) {
			tabHost.setCurrentTabByTag(tabName);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// NetErrorActivity was started for the tab the user asked for; 9 means the user is back.
		if (resultCode == 9) {
			selectTab(String.valueOf(requestCode));
		}
	}
	
	private void checkUpdate() {
		SharedPreferences userSettings = getSharedPreferences("user", MODE_PRIVATE);
		// Defaults are false, "" and 0, so nothing is queued unless the flag was stored as true
		// under "user".
		boolean needUpdate = userSettings.getBoolean("NEEDUPDATA", false);
		if (needUpdate) {
			String updateURL = userSettings.getString("UPDATAURL", "");
			int updateSize = userSettings.getInt("UPDATASIZE", 0);
			
			// The URL and size travel in the message's Bundle under "URL" and "SIZE" for the
			// handler to read back.
			Message m = new Message();
			m.what = msgShowUpdate;
			Bundle data = new Bundle();
			data.putString("URL", updateURL);
			data.putInt("SIZE", updateSize);
			m.setData(data);
			messageHandler.sendMessage(m);
		}
	}
	
	protected void showUpdateDialog(String downloadURL, int packageSize) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("版本升级");
		builder.setMessage("有新版本啦，赶紧下载更新吧！");
		// Confirm passes the URL and size on through UpdateConfirmListener; cancel goes to
		// DialogCancelListener. Both listeners hold this activity.
		builder.setPositiveButton("确定", new UpdateConfirmListener(this, downloadURL, packageSize));
		builder.setNegativeButton("取消", new DialogCancelListener(this));
		builder.create().show();
	}
	
	/**
	 * Finds this app's process by package name and treats any importance other than
	 * IMPORTANCE_FOREGROUND as background. On a match it also posts the matching background or
	 * foreground message one second later. If no process matches, it returns false and posts
	 * nothing.
	 */
	final boolean isAppInBackground() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
					messageHandler.sendEmptyMessageDelayed(msgAppInBackground, 1000L);
					
					return true;
				} else {
					messageHandler.sendEmptyMessageDelayed(msgAppInForeground, 1000L);
					
					return false;
				}
			}
		}
		
		return false;
	}
	
	final void downloadUpdate(String downloadURL, int packageSize) {
		// The dialog is shown before the thread starts and is handed to DownloadThread together
		// with the URL and size.
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		progressDialog.show();
		
		new DownloadThread(this, downloadURL, packageSize, progressDialog).start();
	}
	
	final void fetchUserInfo() {
		UserSession session = UserSession.getInstance();
		// A non-null user id means user info is already in the session, so no request is made.
		// Otherwise the info is requested by the stored phone and delivered to UserLoginCallback.
		if (session.getUserId() != null) {
			return;
		}
		
		UserApi userService = new UserAction(this);
		userService.getUserInfo(session.getPhone(), new UserLoginCallback(this));
	}
	
	final void refreshAppData() {
		// Tears down the shared DownloadManager instance before starting a new PlatformActionImpl;
		// onDestroy makes the same destroy call.
		DownloadManager.getInstance(this).destroy();
		
		PlatformActionImpl platform = new PlatformActionImpl(this);
		platform.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two presses within 2000 ms exit the process. lastBackPressTime starts at 0, so the
			// first press always shows the toast. Example: a press at t=10000 stores 10000, then a
			// press at t=11500 gives 1500, which is not over 2000, so System.exit(0) runs. A gap
			// of exactly 2000 also exits.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				System.exit(0);
			}
			
			// Both branches consume the back key, so it never finishes the activity the normal
			// way.
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(networkReceiver);
		DownloadManager.getInstance(this).destroy();
		// Passing null removes every pending callback and message, including the delayed
		// foreground and background ones, so none reach the destroyed activity.
		messageHandler.removeCallbacksAndMessages(null);
		AdViewInstlManager.getInstance(this).destoryInstlView(NavigationUtil.getStringRes(R.string.ADVIEW_KEY));
	}
}
