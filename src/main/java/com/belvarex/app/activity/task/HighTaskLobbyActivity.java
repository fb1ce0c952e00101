/*
 * Lobby that lists high-paying or quick tasks in a load-more list, chosen by the intent's "type"
 * extra. Type 0 loads normal tasks, type 7 loads quick tasks under a changed title, and any other
 * value loads nothing. Each list has its own callbacks for the first page and for later pages.
 * showFirstPage and appendPage fill the shared adapter and advance pageIndex, so each request asks
 * for the next page.
 */
package com.belvarex.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.HighMoneyTaskApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.SystemTaskActionImpl;
import com.belvarex.app.adapter.SystemTaskAdapter;
import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.app.vo.TaskVo;
import com.belvarex.bolanggu.R;

import java.util.List;

public class HighTaskLobbyActivity extends Activity 
{
	private final String			logTag = "HighTaskLobbyActivity";
	/**
	 * Set in onCreate from the type extra and read again in onStart to choose the reported
	 * operation.
	 */
	int 							taskType;		//传递过来的活动类型		
	AppUpdateApi			eventTracker;
	LoadMoreListView				listView;
	SystemTaskAdapter				adapter;
	TextView						tipText;
	TextView						titleText;
	RelativeLayout					reloadLayout;
	HighMoneyTaskApi				taskLoader;
	int								pageIndex = 0;
	final int						pageSize = 10;
	Context							context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_high_task_lobby);
		
		// bindViews must run before the switch, because loading uses taskLoader and type 7 writes
		// titleText.
		bindViews();
		//获取调用该主页的活动类型
		Intent intent = getIntent();
		taskType = intent.getIntExtra("type", 0);
		switch (taskType) {
		// Example: type 7 sets the title, requests quick-task page 0, and on start reports 44.
		case 0:
			loadFirstPage();
			break;
		case 7:
			titleText.setText("快速任务");
			loadFirstQuickPage();
			break;
		default:
			break;
		}
		setupItemClick();
		setupRefresh();
	}
	private void setupRefresh() {
		listView.setOnLoadMoreListener(new HighTaskLobbyLoadMoreListener(this));
	}
	private void setupItemClick() {
		listView.setOnItemClickListener(new HighTaskLobbyItemClickListener(this));
	}
	/**
	 * 传递点击item参数给下一个页面
	 * @param task
	 * @param intent
	 */
	final void putTaskExtras(TaskVo task, Intent intent){
		// Only the id and task URL are passed, under the keys taskId and url, which are the keys
		// HighTaskDownloadActivity reads.
		Bundle extras = new Bundle();
		extras.putString("taskId", task.getId());
		extras.putString("url",task.getTaskUrl());
		intent.putExtras(extras);
	}
	private void loadFirstPage() {   //加载第一页任务
		taskLoader.getHighMoneyTasks(pageIndex, pageSize, new HighTaskLobbyRefreshCallback(this));
	}
	private void loadFirstQuickPage() { //加载快速任务
		taskLoader.getQuickTasks(pageIndex, pageSize, new HighTaskLobbyQuickLoadCallback(this));
	}
	final void showFirstPage(List<TaskVo> tasks) {
		// A null list logs and returns without advancing pageIndex, so the next request asks for
		// the same page again.
		if (tasks == null) {
			Log.e(logTag, "onSuccess: 获取数据对象null");
			return;
		} else if (tasks.size() == 0) {
			// An empty first page passes true to finishLoading and shows the reload area with a
			// no-tasks tip. A non-empty page passes false.
			listView.finishLoading(true);
			reloadLayout.setVisibility(View.VISIBLE);
			tipText.setText("暂时没有相关任务");
		}else{
			reloadLayout.setVisibility(View.GONE);
			adapter.setItems(tasks);
			listView.finishLoading(false);
		}
		// Example: after page 0 is handled, pageIndex becomes 1, so the next load-more request
		// asks for page 1 with size 10.
		++pageIndex;
	}
	final void loadMoreTasks() {        //加载更多
		taskLoader.getHighMoneyTasks(pageIndex, pageSize, new HighTaskLobbyMoreCallback(this));
	}
	final void loadMoreQuickTasks() {  //快速的
		taskLoader.getQuickTasks(pageIndex, pageSize, new HighTaskLobbyQuickMoreCallback(this));
	}
	final void appendPage(List<TaskVo> tasks) {
		if (tasks == null) {
			Log.e(logTag, "onSuccess: 获取数据对象null");
			return;
		}
		// An empty page passes true to finishLoading and still advances pageIndex. A non-empty
		// page passes false.
		if (tasks.size() == 0) {

			listView.finishLoading(true);

		} else {

			// Items are added one by one to the adapter's existing contents rather than replacing
			// them.
			for (TaskVo task : tasks) {

				adapter.addItem(task);
			}
			listView.finishLoading(false);
		}
		pageIndex++;
	}
	/**
	 * bindViews 绑定view并设置监听事件
	 */
	private void bindViews() {
		context = this;
		
		reloadLayout = (RelativeLayout)findViewById(R.id.rl_reload);
		tipText = (TextView) findViewById(R.id.tv_tip);
		listView = (LoadMoreListView) findViewById(R.id.lv_lobby);
		titleText = (TextView) findViewById(R.id.tv_title);
		adapter = new SystemTaskAdapter(this);
		listView.setAdapter(adapter);
		//返回键
		RelativeLayout backbtn = (RelativeLayout) findViewById(R.id.rl_back);
		backbtn.setOnClickListener(new HighTaskLobbyCloseClickListener(this));
		eventTracker = new AppAction(this);
		taskLoader = new SystemTaskActionImpl(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		System.gc();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// The operation code follows the type: 39 for normal, 44 for quick. Other types report
		// nothing.
		if (taskType == 0) {
			eventTracker.reportOperation(39);
		} else if (taskType == 7) {
			eventTracker.reportOperation(44);
		}
	}

}
