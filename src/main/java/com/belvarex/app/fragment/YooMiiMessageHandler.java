/*
 * Applies the YooMii fragment's result messages to its list: codes 1 and 2 add tasks, codes 3 and
 * 4 raise errors through the fragment's other handler, and code 5 fills the second tab's adapter.
 */
package com.belvarex.app.fragment;

import android.os.Handler;
import android.os.Message;

import aga.fdf.grd.os.notify.TaskInfoList;

class YooMiiMessageHandler extends Handler {
    YooMiiMessageHandler(YooMiiFragment fragment) {
        yooMiiFragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 追加
                TaskInfoList taskList = (TaskInfoList) msg.obj;
                // Items are added even when another tab is showing; the adapter is rebound to the
                // list only on tab one.
                for (int i = 0; i < taskList.size(); i++) {
                    yooMiiFragment.listAdapter.addItem(taskList.getItem(i));
                }
                if (yooMiiFragment.currentTab == yooMiiFragment.TAB_ONE) {
                    yooMiiFragment.listView.setAdapter(yooMiiFragment.listAdapter);
                }
                // Counts one page per received list, even an empty one: pageIndex 0 becomes 1
                // after the first page.
                yooMiiFragment.pageIndex++;
                break;
            case 2:
                taskList = (TaskInfoList) msg.obj;
                yooMiiFragment.appendTasks(taskList);
                break;
            case 3:
                // Ends the list's loading state before reporting the network error.
                yooMiiFragment.listView.finishLoading(false);
                yooMiiFragment.handler.sendEmptyMessage(yooMiiFragment.MSG_NET_ERROR);
                break;
            case 4:
                yooMiiFragment.handler.sendEmptyMessage(yooMiiFragment.MSG_LOAD_ERROR);
                break;
            case 5:
                taskList = (TaskInfoList) msg.obj;
                // Results that arrive after the user has left tab two are dropped.
                if (yooMiiFragment.currentTab == yooMiiFragment.TAB_TWO) {
                    if (taskList == null) {
                        yooMiiFragment.handler.sendEmptyMessage(yooMiiFragment.MSG_EMPTY);
                    } else {
                        yooMiiFragment.signAdapter.setItems(taskList);
                        yooMiiFragment.listView.setAdapter(yooMiiFragment.signAdapter);
                    }
                }
                break;
        }
    }

    final YooMiiFragment yooMiiFragment;
}
