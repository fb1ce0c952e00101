/*
 * Daily sign-in screen. On create it shows the cached streak, money and days to next gift if they
 * are from today; otherwise it requests a fresh schedule through ScheduleCallback. The sign button
 * calls signIn with SignCallback, which calls back into onSignSuccess. Gift records load in pages
 * of pageSize through GiftListCallback and GiftMoreCallback, with SignedHandler messages 0 and 1
 * posted in onResume and message 1 removed in onPause. State is kept both in fields and in the
 * config preferences under the key constants.
 */
package com.belvarex.app.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.GiftApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.SigngoActionImpl;
import com.belvarex.app.adapter.GiftLogAdapter;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.StringUtil;
import com.belvarex.app.view.SignListView;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;

public class SignedActivity extends Activity implements View.OnClickListener {
	final int pageSize=6;
	/**
	 * Boxed so it can stay null until the cache or ScheduleCallback sets it; onClick ignores sign
	 * taps while it is null.
	 */
	Boolean signed;
	int signDay;
	int nextGiftDays;
	GiftLogAdapter adapter;
	SignListView signListView;
	ImageView photoImage;
	TextView signDayText;
	TextView preDayText;
	TextView nextDayText;
	TextView moneyText;
	TextView dayText;
	TextView signRegularLink;
	TextView signButton;
	SharedPreferences prefs;
	RelativeLayout backLayout;
	GiftApi signApi;
	/**
	 * Page index passed to getGiftLogs by both gift loading methods.
	 */
	int page=0;
	final int firstPage=0;
	final int secondPage=1;
	
	final String signedKey="IS_SIGNED";
	final String signDayKey="SIGN_DAY";
	final String signMoneyKey="SIGN_MONEY";
	final String nextGiftDaysKey="NEXT_GIFT_DAYS";
	/**
	 * Evaluates to 6 * 2000 + 100 = 12100 ms.
	 */
	final int refreshDelayMs=pageSize*2000+100;
	/**
	 * Created as a field initialiser, so it exists before onCreate; onDestroy clears it and sets
	 * it to null.
	 */
	Handler handler=new SignedHandler(this);
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signed);
		initViews();
		loadSignState();
	}
	
	private void initViews(){
		signListView=(SignListView) findViewById(R.id.lv_sign);
		photoImage=(ImageView) findViewById(R.id.iv_photo);
		signDayText=(TextView) findViewById(R.id.tv_sign_day);
		preDayText=(TextView) findViewById(R.id.tv_pre_day);
		nextDayText=(TextView) findViewById(R.id.tv_next_day);
		moneyText=(TextView) findViewById(R.id.tv_money);
		dayText=(TextView) findViewById(R.id.tv_day);
		signRegularLink=(TextView) findViewById(R.id.signed_regular);
		signRegularLink.setOnClickListener(this);
		signButton=(TextView) findViewById(R.id.tv_sign);
		signButton.setOnClickListener(this);
		backLayout=(RelativeLayout) findViewById(R.id.rl_back);
		backLayout.setOnClickListener(this);
		adapter=new GiftLogAdapter(this);
		signListView.setAdapter(adapter);
		signApi=new SigngoActionImpl(this);
		// ScheduleCallback and NextGiftCallback write to this same object through the activity.
		prefs=getSharedPreferences("config",Context.MODE_PRIVATE);
	}
	
	private void loadSignState(){
		// The session's avatar value is decoded from base64 into a bitmap; an empty value keeps
		// the layout's default image.
		if(!TextUtils.isEmpty(UserSession.getInstance().getAvatarUrl())){
			Bitmap photo=AppHelper.base64ToBitmap(UserSession.getInstance().getAvatarUrl());
			photoImage.setImageBitmap(photo);
		}
		// SIGN_TIME is written by ScheduleCallback; the cached values are used only when
		// StringUtil.isDifferentDay reports the same day.
		long lastUpdated=prefs.getLong("SIGN_TIME", 0);
		if(StringUtil.isDifferentDay(lastUpdated)){
			requestSchedule();
		} else {
			signed=prefs.getBoolean(signedKey, false);
			signDay=prefs.getInt(signDayKey, 0);
			nextGiftDays=prefs.getInt(nextGiftDaysKey, 0);
			String money=prefs.getString(signMoneyKey, "0.00");
			showSignState(signDay,nextGiftDays,money);
		}
	} 
  
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.rl_back:{
				finish();
				break;
			}
			case R.id.signed_regular:{
				startActivity(new Intent(this, SignRegularActivity.class));
				break;
			}
			case R.id.tv_sign:{
				// Only an explicit false sends a request: null means the state is not loaded yet,
				// and true means already signed today.
				if(signed!=null && !signed){
					signApi.signIn(new SignCallback(this));
				}
				break;
			}
		}
	}
	
	private void requestSchedule(){
		signApi.getSigngoSchedule(new ScheduleCallback(this));
	}
	
	/**
	 * Draws a streak, days-to-gift count and money string into the views. The streak digits start
	 * at index 6, right after the five-character prefix and its space, so for day 15 the styled
	 * span covers indices 6 to 8.
	 */
	final void showSignState(int day,int nextDays,String money){
		String signDayString="已连续签到 "+day+" 天";
    	SpannableString txt = new SpannableString(signDayString);
    	
    	txt.setSpan(new RelativeSizeSpan(1.4f), 6, 6+String.valueOf(day).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	txt.setSpan(new ForegroundColorSpan(Color.WHITE), 6, 6+String.valueOf(day).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	txt.setSpan(new TypefaceSpan("Arial"), 6, 6+String.valueOf(day).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	signDayText.setText(txt);
    	// A zero streak leaves the previous-day text as laid out instead of showing -1.
    	if(day>0){
    		preDayText.setText(""+(day-1));
    	}
    	nextDayText.setText(""+(day+1));
    	SpannableString moneyString = new SpannableString(money+"元");      
        // The span covers only the money digits: for 3.45 it enlarges indices 0 to 4 and leaves
        // the unit character at normal size.
        moneyString.setSpan(new RelativeSizeSpan(2.3f), 0, money.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        moneyText.setText(moneyString);
        
        SpannableString dayString = new SpannableString(nextDays+"天");      
        dayString.setSpan(new RelativeSizeSpan(2.3f), 0, String.valueOf(nextDays).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        dayText.setText(dayString);
        
        if(signed){
        	signButton.setText("已签到");
        	signButton.setClickable(false);
		}
	}
	
	/**
	 * Updates the screen locally after a successful sign-in without refetching. The streak goes up
	 * by one, the button is disabled and the gift countdown goes down by one. The new values are
	 * then saved to preferences so reopening the screen the same day shows them.
	 */
	final void onSignSuccess(){
		signed=true;
		signButton.setText("已签到");
    	signButton.setClickable(false);
		
		signDay=signDay+1;
    	String signDayString="已连续签到 "+signDay+" 天";
    	SpannableString txt = new SpannableString(signDayString);
    	txt.setSpan(new RelativeSizeSpan(1.4f), 6, 6+String.valueOf(signDay).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
    	txt.setSpan(new ForegroundColorSpan(Color.WHITE), 6, 6+String.valueOf(signDay).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
    	txt.setSpan(new TypefaceSpan("Arial"), 6, 6+String.valueOf(signDay).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
    	signDayText.setText(txt);
    	
		preDayText.setText(""+(signDay-1));
		nextDayText.setText(""+(signDay+1));
		
		// A countdown of 3 becomes 2 and is shown at once. At 1 it would reach 0, so the new count
		// is requested from the server through NextGiftCallback instead.
		if(nextGiftDays>1){
			nextGiftDays=nextGiftDays-1;
			String day=nextGiftDays+"天";
			SpannableString dayString = new SpannableString(day);      
			dayString.setSpan(new RelativeSizeSpan(2.3f), 0, String.valueOf(nextGiftDays).length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			dayText.setText(dayString);
		} else {
			signApi.getSigngoSchedule(new NextGiftCallback(this));
		}
		
		// When NextGiftCallback is pending, the count stored here is unchanged; that callback
		// writes its own value to the same key.
		prefs.edit().putBoolean(signedKey, true).putInt(nextGiftDaysKey, nextGiftDays).putInt(signDayKey, signDay).apply();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// hasMessages(1) keeps a second cycle from being queued when one is already pending. With
		// no data yet, message 0 is sent at once and 1 after 6100 ms; otherwise 1 is sent
		// immediately.
		if(!handler.hasMessages(1)){
			if(adapter.isDataEmpty()){
				handler.sendEmptyMessage(0);
				handler.sendEmptyMessageDelayed(1, 6100);
			} else {
				handler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing message 1 stops the pending step while the screen is hidden; onResume posts it
		// again.
		if(handler.hasMessages(1)){
			handler.removeMessages(1);
		}
	}
	
	/**
	 * Both loaders send the same page and pageSize; only the callback decides whether the result
	 * replaces the data or is prepended to it.
	 */
	final void loadPrevGifts(){
		signApi.getGiftLogs(page, pageSize, new GiftListCallback(this));
	}
	
	final void loadNextGifts(){
		signApi.getGiftLogs(page, pageSize, new GiftMoreCallback(this));
	}
	

	/*
	 * 页面启动时上报
	 */
	@Override
	protected void onStart() {
		
		// Reports operation 46 on every start, including returns from other screens.
		super.onStart();
		AppUpdateApi eventReporter = new AppAction(this);
		eventReporter.reportOperation(46);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops all pending messages and callbacks so none are handled after the activity is
		// destroyed.
		this.handler.removeCallbacksAndMessages(null);
		this.handler = null;
	}
}
