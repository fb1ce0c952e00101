/*
 * Screen that lists available tasks in a load-more list. onCreate binds the views, then requests
 * the first page with a refresh callback. The load-more listener calls loadMoreTasks, which sends
 * the same pageIndex and pageSize fields with a separate callback. The back area closes the screen
 * and the benefit text opens TaskActivity. Each start reports operation 11.
 */
package com.belvarex.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.TaskApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.app.adapter.TaskAdapter;
import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.app.vo.TaskVo;
import com.belvarex.bolanggu.R;

public class DiscoverActivity extends Activity implements View.OnClickListener 
{
	LoadMoreListView			listView;
	TaskAdapter					adapter;
	View 						footerView;
	Context						context;
	String						logTag = "TaskActivity";
	TextView					tipText;
	RelativeLayout				reloadLayout;
	/**
	 * Created while the fields initialise, with this activity, before onCreate runs.
	 */
	TaskApi						taskLoader = new TaskActionImpl(this);
	/**
	 * Page number sent with each task request. This class never changes it, so its value for later
	 * requests depends on the callbacks.
	 */
	int							pageIndex = 0;
	final int					pageSize = 10;
	private AppUpdateApi				eventTracker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover);
		context = this;
		// bindViews runs first so the list and adapter exist before the first request is made.
		bindViews();
		loadTasks();
	}
	private void bindViews() {
		eventTracker = new AppAction(this);
		tipText = (TextView) findViewById(R.id.tv_tip);
		listView = (LoadMoreListView) findViewById(R.id.discover_list);
		reloadLayout = (RelativeLayout)findViewById(R.id.rl_reload);
		adapter = new TaskAdapter(context);
		RelativeLayout backLayout = (RelativeLayout)findViewById(R.id.rl_discover_back);
		backLayout.setOnClickListener(this);
		TextView tv_task_benefit = (TextView)findViewById(R.id.tv_task_benefit);
		tv_task_benefit.setOnClickListener(this);
		footerView = View.inflate(this, R.layout.item_footer, null);
		// The footer is added before setAdapter, which older Android list views require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DiscoverItemClickListener(this));
		listView.setOnLoadMoreListener(new DiscoverLoadMoreListener(this));
	}
	/**
	 * Copies the task's name, description, id, URL and icon into the intent. needShare is always
	 * set to 1.
	 */
	void putTaskExtras(Intent intent, TaskVo task){
		  intent.putExtra("needShare", 1);
		  intent.putExtra("taskName", task.getTaskName());
		  intent.putExtra("taskDescription", task.getDescription());
		  intent.putExtra("taskId", task.getId());
		  intent.putExtra("taskUrl",task.getTaskUrl());
		  intent.putExtra("imageUrl", task.getTaskIcon());
	}
	/**
	 * 加载第一页任务
	 */
	private void loadTasks() {

		taskLoader.getAvailableTasks(pageIndex, pageSize, new DiscoverRefreshCallback(this));
	}
	final void loadMoreTasks() {
	
		taskLoader.getAvailableTasks(pageIndex, pageSize, new DiscoverLoadMoreCallback(this));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Reported on every start, including returns from TaskActivity or other screens.
		eventTracker.reportOperation(11);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		System.gc();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_discover_back:
			finish();
			break;
		case R.id.tv_task_benefit:
			Intent intent = new Intent(this, TaskActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
