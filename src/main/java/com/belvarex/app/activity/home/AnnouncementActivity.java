package com.belvarex.app.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvarex.service.AnnouncementApi;
import com.belvarex.service.AppUpdateApi;
import com.belvarex.action.AnnouncementAction;
import com.belvarex.action.AppAction;
import com.belvarex.app.adapter.AnnouncementAdapter2;
import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.bolanggu.R;
import com.belvarex.data.AppConfig;

/**
 * 公告页面.
 */
public class AnnouncementActivity extends Activity implements View.OnClickListener {
	LoadMoreListView noticeList;
	AnnouncementAdapter2 adapter;

	final int pageSize = 8;
	int offset = 0;
	Context context;
	AnnouncementApi repository;
	private AppUpdateApi eventReporter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement);
		context = this;
		
		initViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		loadNotices();
		AppConfig.getInstance();
		eventReporter.reportOperation(19);
	}
	
	final void loadNotices() {
		repository.getAnnouncements(offset, pageSize, new AnnouncementCallback(this));
	}
	
	private void initViews() {
		eventReporter = new AppAction(this);
		repository = new AnnouncementAction(context);
		((RelativeLayout)findViewById(R.id.rl_notice_back)).setOnClickListener(this);
		noticeList = (LoadMoreListView) findViewById(R.id.notice_list);
		adapter = new AnnouncementAdapter2(context);
		noticeList.setAdapter(adapter);
		
		noticeList.setOnRefreshListener(new LoadMoreListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_notice_back:
			finish();
			
			break;
		}
	}
}
