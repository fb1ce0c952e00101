/*
 * Shows a paged list of the user's tasks in a LoadMoreListView backed by a UserTaskAdapter. The
 * first page is requested in onCreate, and only when the session is logged in, so a logged-out
 * user sees an empty list. Later pages come through TaskLoadMoreListener, which calls
 * loadMoreTasks. Both requests send the shared currentPage, a pageSize of 10 and taskStatus 0, and
 * currentPage is not changed in this class.
 */
package com.belvarex.app.activity.task;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.TaskApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.app.activity.basic.MyActivity;
import com.belvarex.app.adapter.UserTaskAdapter;
import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;

/**
 * 任务列表界面
 */

public class TaskActivity extends MyActivity {

    String logTag = TaskActivity.class.getSimpleName();
    Context context;
    UserTaskAdapter adapter;
    RelativeLayout reloadLayout;
    TextView tipView;
    LoadMoreListView listView;
    /**
     * Field initializers run while the activity is being constructed, before onCreate, so
     * TaskActionImpl receives the activity before it has a layout.
     */
    TaskApi taskApi = new TaskActionImpl(this);
    private AppUpdateApi reporter;
    final int taskStatus = 0;
    /**
     * currentPage starts at 0 and is package-private, so the listener and callbacks in this
     * package can read or move it.
     */
    int currentPage = 0;
    final int pageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        context = this;
        initViews();
        if (UserSession.getInstance().isLoggedIn())    //查看是否已经登入 不然不加载数据
            loadTasks();
    }

    private void initViews() {
        reporter = new AppAction(this);
        listView = (LoadMoreListView) findViewById(R.id.task_list);
        reloadLayout = (RelativeLayout) findViewById(R.id.rl_reload);
        tipView = (TextView) findViewById(R.id.tv_tip);
        adapter = new UserTaskAdapter(context);
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        listView.setAdapter(adapter);
        backLayout.setOnClickListener(new TaskCloseClickListener(this));
        listView.setOnLoadMoreListener(new TaskLoadMoreListener(this));
    }

    private void loadTasks() {
        // This request and loadMoreTasks send the same arguments and differ only in the callback
        // that receives the result.
        taskApi.getUserTasks(currentPage, pageSize, taskStatus, new TaskCallback(this));
    }

    final void loadMoreTasks() {
        taskApi.getUserTasks(currentPage, pageSize, taskStatus, new TaskLoadMoreCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Operation code 14 is reported each time the list becomes visible.
        reporter.reportOperation(14);
    }
}
