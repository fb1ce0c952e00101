/*
 * Menu screen offering four download channels. Each channel row opens TaskLobbyActivity with that
 * row's channel number as the "channel" extra, and the back area closes the screen. Each start
 * reports operation 48.
 */
package com.belvarex.app.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.action.AppAction;
import com.belvarex.bolanggu.R;

public class DownloadActivity extends Activity implements View.OnClickListener
{
	/**
	 * Channel numbers 1 to 4 sent as the channel extra. onClick fixes which row sends which
	 * number; for example, tapping ll_ym sends 2.
	 */
	public  static final int CHANNEL_DL = 1;
	public  static final int CHANNEL_YM = 2;
	public  static final int CHANNEL_DC = 3;
	public  static final int CHANNEL_BD = 4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		
		bindViews();
	}
	 private void bindViews()
	    {
	    	RelativeLayout backbtn = (RelativeLayout) findViewById(R.id.rl_back);
	    	LinearLayout dlLayout = (LinearLayout) findViewById(R.id.ll_dl);
	    	LinearLayout dcLayout = (LinearLayout) findViewById(R.id.ll_dc);
	    	LinearLayout ymLayout = (LinearLayout) findViewById(R.id.ll_ym);
	    	LinearLayout bdLayout = (LinearLayout) findViewById(R.id.ll_bd);
	    	// The back area and all four rows share this activity as their listener, so onClick
	    	// routes each tap by view id.
	    	backbtn.setOnClickListener(this);
	    	dlLayout.setOnClickListener(this);
	    	dcLayout.setOnClickListener(this);
	    	ymLayout.setOnClickListener(this);
	    	bdLayout.setOnClickListener(this);
	    	
	    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			this.finish();
			break;
		case R.id.ll_dl:
			openTaskLobby(CHANNEL_DL);
			break;
		case R.id.ll_ym:
			openTaskLobby(CHANNEL_YM);
			break;
		case R.id.ll_dc:
			openTaskLobby(CHANNEL_DC);
			break;
		case R.id.ll_bd:
			openTaskLobby(CHANNEL_BD);
			break;
		default:
			break;
		}
	}

	 /**
	    * 打开对应渠道的任务大厅
	    * @param channel
	    */
	   private void openTaskLobby(int channel) {
		   // Each tap starts a new lobby screen, and this screen stays beneath it in the back
		   // stack.
		   Intent intent = new Intent(this, TaskLobbyActivity.class);
		   intent.putExtra("channel", channel);
		   startActivity(intent);
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		// A new tracker is created on each start, and each start reports operation 48.
		AppUpdateApi tracker = new AppAction(this);
		tracker.reportOperation(48);
	}
}
