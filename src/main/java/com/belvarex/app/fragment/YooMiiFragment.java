/*
 * Pages tab one through listAdapter and fills tab two with one fixed request, and both happen only
 * when wallOpen was true at construction. loadData and loadMore ask for page pageIndex of size
 * PAGE_SIZE. appendTasks adds a returned page, restores the scroll and advances pageIndex. Tab two
 * always asks for page 1 of size PAGE_SIZE_TWO. The fragment keeps its own resultHandler alongside
 * the inherited handler and clears it in onDestroy.
 */
package com.belvarex.app.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.activity.task.DownloadActivity;
import com.belvarex.app.activity.task.TaskDetailActivity;
import com.belvarex.app.adapter.YooMiiDeepTaskAdapter;
import com.belvarex.app.adapter.NormalTaskAdapter;
import com.belvarex.app.util.AppHelper;
import com.belvarex.data.UserSession;

import aga.fdf.grd.os.notify.DownloadManager;
import aga.fdf.grd.os.notify.TaskInfo;
import aga.fdf.grd.os.notify.TaskInfoList;

/**
 * Lobby whose requests all go through DownloadManager. The first tab pages type 4 items; the second
 * loads a single page of type 6.
 */
public class YooMiiFragment extends LobbyFragment {

    NormalTaskAdapter listAdapter;
    YooMiiDeepTaskAdapter signAdapter;

    /**
     * Read once when the fragment is constructed; nothing shown reads it again, so a later change
     * in UserSession does not reach this fragment.
     */
    Boolean wallOpen = UserSession.getInstance().getWallOpen();

    final int TAB_ONE2 = 1;

    final int PAGE_SIZE_TWO = 20;   // 分页大小
    final int MSG_NET_ERROR2 = 1;
    final int MSG_LOAD_ERROR2 = 2;
    final int MSG_EMPTY2 = 3;
    final int MSG_FOUR = 4;
    final int MSG_FIVE = 5;

    Handler resultHandler = new YooMiiMessageHandler(this);

    @Override
    public void loadData() {
        if (listAdapter == null) {
            listAdapter = new NormalTaskAdapter(activity);
        }
        if (signAdapter == null) {
            signAdapter = new YooMiiDeepTaskAdapter(activity);
        }
        // With the wall closed, no request is made and both adapters stay empty.
        if (wallOpen) {
            DownloadManager.getInstance(activity)
                    .requestInfo(4, pageIndex, PAGE_SIZE, new YooMiiNormalListCallback(this));
        }
    }

    @Override
    public void loadFirstTab() {
        if (wallOpen) {
            // An empty adapter triggers a new request for page pageIndex; otherwise the cached
            // items are shown without one.
            if (listAdapter.isEmpty()) {
                loadData();
            } else {
                listView.setAdapter(listAdapter);
            }
        }
    }

    @Override
    public void loadSecondTab() {
        if (wallOpen) {
            DownloadManager.getInstance(activity)
                    .requestInfo(6, 1, PAGE_SIZE_TWO, new YooMiiFilteredListCallback(this));
        }
    }

    @Override
    public void loadMore() {
        DownloadManager.getInstance(activity)
                .requestInfo(4, pageIndex, PAGE_SIZE, new YooMiiMoreCallback(this));
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, TaskDetailActivity.class);
        intent.putExtra("channel", DownloadActivity.CHANNEL_YM);
        intent.putExtra("item", listAdapter.getTasks().get(position));
        startActivity(intent);
    }

    @Override
    public void onActionClick(int position) {
        String userId = UserSession.getInstance().getUserId();
        // The sign item is read before the login check, so position must be valid for the sign
        // adapter in either case.
        TaskInfo taskInfo = signAdapter.getItems().get(position);
        if (TextUtils.isEmpty(userId)) {
            AppHelper.startPage(activity, LoginActivity.class);
        } else {
            DownloadManager.getInstance(activity).launchPlacement(activity, taskInfo);
        }
    }

    /**
     * Only tab one is updated. A page that arrives after the user has switched tabs is dropped
     * without changing pageIndex or the loading state.
     */
    void appendTasks(TaskInfoList tasks) {
        if (currentTab == TAB_ONE) {
            // The first visible row is saved so that setSelection can return the list there after
            // setAdapter rebuilds it. For example, with row 12 at the top, the list reopens at row
            // 12 with the new rows below.
            int offset = listView.getFirstVisiblePosition();
            // When tasks is null or tasks.isEmpty() is true, paging ends with finishLoading(true) and a
            // toast.
            if (tasks != null && !tasks.isEmpty()) {
                for (int i = 0; i < tasks.size(); i++) {
                    listAdapter.addItem(tasks.getItem(i));
                }
                if (currentTab == TAB_ONE) {
                    listView.setAdapter(listAdapter);
                }
                listView.setSelection(offset);
                pageIndex++;
                listView.finishLoading(false);
            } else {
                Toast.makeText(activity, "没有任务了", Toast.LENGTH_SHORT).show();
                listView.finishLoading(true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        statsReporter.reportOperation(32);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resultHandler.removeCallbacksAndMessages(null);
        resultHandler = null;
    }

}
