/*
 * Shows recent gifts as red packets. onCreate sets the LEAVE_RED_GIFT flag to false, then requests
 * recent gifts through GiftLogCallback, which gets the count view and this activity. showGifts
 * builds a row for each gift, and unopened gifts get a click listener holding the gift, its name
 * view and its icon. Back stays blocked until every gift is opened. onDestroy stores whether they
 * all were, and HostdisplayActivity reads that flag on its next start.
 */
package com.belvarex.app.activity.home;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.service.GiftApi;
import com.belvarex.action.SigngoActionImpl;
import com.belvarex.app.util.StringUtil;
import com.belvarex.app.vo.GiftLogVo;
import com.belvarex.bolanggu.R;

import java.util.List;

/**
 * 红包页面.
 */
public class SignMoneyActivity extends Activity {
	LinearLayout giftContainer;
	GiftApi giftLogApi;
	List<GiftLogVo> giftLogs;
	SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_money);
		
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		// Written as false on opening, so if the process dies before onDestroy, the page opens
		// again on the next launch.
		preferences.edit().putBoolean("LEAVE_RED_GIFT", false).apply();
		giftLogApi = new SigngoActionImpl(this);
		TextView giftCountView = (TextView) findViewById(R.id.tv_num);
		giftContainer = (LinearLayout)findViewById(R.id.ll_container);
		ImageView closeView = (ImageView)findViewById(R.id.iv_over);
		closeView.setOnClickListener(new SignMoneyCloseClickListener(this));
		
		giftLogApi.getRecentGifts(new GiftLogCallback(this, giftCountView));
	}
	
	public void showGifts(List<GiftLogVo> list) {
		giftLogs = list;
		
		RelativeLayout relativeLayout;
		LinearLayout.LayoutParams lParams;
		RelativeLayout.LayoutParams rParams;
		ImageView giftIconView;
		TextView giftNameView;
		GiftLogVo vo;
		
		// One row per gift: a RelativeLayout with a 9dp left margin and a 10dp bottom margin,
		// holding the icon and a name view set 25dp in and centred vertically.
		for (int i = 0; i < list.size(); i++) {
			relativeLayout = new RelativeLayout(this);
			lParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lParams.setMargins(StringUtil.dpToPx(9.0F), 0, 0, StringUtil.dpToPx(10.0F));
			relativeLayout.setLayoutParams(lParams);
			giftIconView = new ImageView(this);
			giftNameView = new TextView(this);
			rParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rParams.setMargins(StringUtil.dpToPx(25.0F), 0, 0, 0);
			rParams.addRule(RelativeLayout.CENTER_VERTICAL);
			giftNameView.setLayoutParams(rParams);
			
			vo = list.get(i);
			// Status 0 means unopened: the closed icon plus OpenRedPacketClickListener. Any other
			// status shows the open icon and the amount right away.
			if (vo.getStatus() == 0) {
				giftIconView.setImageResource(R.drawable.sgin_reward_close);
				giftIconView.setOnClickListener(
						new OpenRedPacketClickListener(this, vo, giftNameView, giftIconView));
			} else {
				giftIconView.setImageResource(R.drawable.sign_reward_open);
				
				setRewardText(vo, giftNameView);
			}
			
			relativeLayout.addView(giftIconView);
			relativeLayout.addView(giftNameView);
			giftContainer.addView(relativeLayout);
		}
	}
	
	final void setRewardText(GiftLogVo vo, TextView textView) {
		// The whole string is red; the first character, the currency sign, is 13dp and the rest is
		// 22dp. For an amount whose text is 1.5 the result is "￥1.5", with span 0–1 at 13dp and
		// span 1–4 at 22dp.
		SpannableString moneySpan = new SpannableString("￥" + vo.getMoney().toString());
		moneySpan.setSpan(new ForegroundColorSpan(0xFFFF513A), 0, 
				moneySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		moneySpan.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		moneySpan.setSpan(new AbsoluteSizeSpan(22, true), 1, 
				moneySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(moneySpan);
	}
	
	final boolean allRewardsOpened() {
		// The list is null before the callback delivers one and empty when there are no gifts;
		// both count as all opened, so back is allowed.
		if (giftLogs == null || giftLogs.size() == 0) {
			return true;
		}
		
		for (GiftLogVo log : giftLogs) {
			if (log.getStatus() == 0) {
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while any gift has status 0, for example three gifts with one still
		// unopened.
		if (allRewardsOpened()) {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Stores the current result rather than a fixed value, so the flag HostdisplayActivity
		// reads is true only when every gift was opened.
		preferences.edit().putBoolean("LEAVE_RED_GIFT", allRewardsOpened()).apply();
	}
}
