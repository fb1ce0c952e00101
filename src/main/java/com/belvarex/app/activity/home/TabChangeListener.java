/*
 * Guards the invitation and wallet tabs. With no access token it opens LoginActivity; offline with
 * no logged-in session it opens NetErrorActivity. In both cases the host switches back to tab 0
 * and the chosen tab is not selected. Every other tab, and guarded tabs that pass both checks, go
 * to selectTab.
 */
package com.belvarex.app.activity.home;

import android.content.Intent;
import android.widget.TabHost;

import com.belvarex.app.activity.basic.NetErrorActivity;
import com.belvarex.app.util.NetworkUtil;
import com.belvarex.data.UserSession;

class TabChangeListener implements TabHost.OnTabChangeListener {
	final HostdisplayActivity activity;
	
	TabChangeListener(HostdisplayActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onTabChanged(String tabId) {//切换底部标签卡页面事件
		if(tabId.equals(activity.tagInvitation.toString()) || tabId.equals(activity.tagWallet.toString())){
			if(UserSession.getInstance().getAccessToken()==null){
				Intent intent=new Intent(activity.context, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.tabHost.setCurrentTab(0);
				return;
			} else if(!NetworkUtil.isNetworkConnected(activity.context)&&!UserSession.getInstance().isLoggedIn()){
				Intent intent = new Intent(activity.context,NetErrorActivity.class);
				// The tab id is used as the request code, so it must parse as an int; the result
				// then tells which tab was requested.
				activity.startActivityForResult(intent, Integer.parseInt(tabId));
				activity.tabHost.setCurrentTab(0);
				return;
			}
		}
		activity.selectTab(tabId);
	}
}
