/*
 * Shows paged mentoring logs in a load-more list, with a radio group switching between log states
 * through RelationCheckListener. loadRelations starts again from page 0 for a given state, while
 * loadMoreRelations requests the page at the current pageIndex; both hand results to callback
 * classes that receive this activity. The API object is created only for a logged-in session.
 */
package com.belvarex.app.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.MentoringApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.MentoringAction;
import com.belvarex.api.BillApi;
import com.belvarex.app.adapter.MentoringLogAdapter;
import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

public class MentoringrelationshipActivity extends Activity implements
		View.OnClickListener {
	Context context;
	LoadMoreListView relationList;
	MentoringLogAdapter relationAdapter;
	TextView ratio1Text;
	TextView ratio2Text;
	TextView ratio3Text;
	TextView desc1Text;
	TextView desc2Text;
	RelativeLayout reloadLayout;
	private AppUpdateApi tracker;
	/**
	 * Zero-based page index sent with each request; in this class loadRelations resets it to 0 and
	 * nothing advances it.
	 */
	int pageIndex = 0;
	final int pageSize = 8;
	/**
	 * Starts as ACTIVE, matching the state of the first load in onCreate.
	 */
	BillApi.BillState relationStatus = BillApi.BillState.ACTIVE;
	private MentoringApi relationApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mentoringrelationship);
		context = this;
		initViews();
		// Both load methods use relationApi, so they need the logged-in branch here to have
		// created it first.
		if (UserSession.getInstance().isLoggedIn()) {
			relationApi = new MentoringAction(context);
			loadRelations(BillApi.BillState.ACTIVE);
		}
	}

	private void initViews() {
		tracker = new AppAction(this);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_relation_back);
		layout.setOnClickListener(this);
		ratio1Text = (TextView) findViewById(R.id.tv_ration1);
		ratio2Text = (TextView) findViewById(R.id.tv_ration2);
		ratio3Text = (TextView) findViewById(R.id.tv_ration3);
		desc1Text = (TextView) findViewById(R.id.tv_des1);
		desc2Text = (TextView) findViewById(R.id.tv_des2);
		reloadLayout = (RelativeLayout) findViewById(R.id.rl_reload);
		RadioGroup group = (RadioGroup) findViewById(R.id.relation_rg);
		group.setOnCheckedChangeListener(new RelationCheckListener(this));
		relationList = (LoadMoreListView) findViewById(R.id.relation_list);
		relationAdapter = new MentoringLogAdapter(context, relationList);
		relationList.setOnLoadMoreListener(new RelationRefreshListener(this));
	}

	final void loadRelations(BillApi.BillState status) {
		// Detaching the adapter empties the visible list while the first page of the new state is
		// fetched.
		relationList.setAdapter(null);
		pageIndex = 0;
		relationApi.getMentoringLogs(pageIndex, pageSize, status,
				new LoadRelationsCallback(this));
	}

	final void loadMoreRelations(BillApi.BillState status) {
		// Unlike loadRelations, this keeps the current adapter and pageIndex, and passes the state
		// on to its callback.
		relationApi.getMentoringLogs(pageIndex, pageSize, status,
				new LoadMoreRelationsCallback(this, status));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_relation_back:
			finish();
			break;

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// operation code of the mentoring relationship page
		tracker.reportOperation(18);
	}
}
