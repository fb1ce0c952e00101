/*
 * Shows the announcement list. onCreate builds the views and the two service objects. Every
 * onStart requests the page at pageIndex with pageSize entries and reports an operation event, and
 * AnnouncementCallback receives the result together with this activity. Load-more events from the
 * list go to LoadMoreListener, which also holds this activity, so both callbacks share the
 * adapter, the list and the paging fields.
 */
package com.belvarex.app.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belvarex.service.AnnouncementApi;
import com.belvarex.service.AppUpdateApi;
import com.belvarex.action.AnnouncementAction;
import com.belvarex.action.AppAction;
import com.belvarex.app.adapter.AnnouncementListAdapter;
import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.bolanggu.R;

/**
 * 公告页面.
 */
public class AnnouncementActivity extends Activity implements View.OnClickListener {
	LoadMoreListView noticeList;
	AnnouncementListAdapter adapter;

	final int pageSize = 8;
	int pageIndex = 0;
	Context context;
	AnnouncementApi repository;
	private AppUpdateApi eventReporter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announcement);
		// context must be set before initViews, which hands it to the repository and the adapter.
		context = this;
		
		initViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		loadNotices();
		eventReporter.reportOperation(19);
	}
	
	/**
	 * Runs on every onStart, not only the first, so coming back to the page requests the current
	 * page again.
	 */
	final void loadNotices() {
		repository.getAnnouncements(pageIndex, pageSize, new AnnouncementCallback(this));
	}
	
	private void initViews() {
		eventReporter = new AppAction(this);
		repository = new AnnouncementAction(context);
		findViewById(R.id.rl_notice_back).setOnClickListener(this);
		noticeList = (LoadMoreListView) findViewById(R.id.notice_list);
		adapter = new AnnouncementListAdapter(context);
		noticeList.setAdapter(adapter);
		
		noticeList.setOnLoadMoreListener(new LoadMoreListener(this));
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
