/*
 * Handles DianLe deep tasks for tab two. A non-empty list is stored in the task adapter even when
 * another tab is current, so onActionClick can read it later.
 */
package com.belvarex.app.fragment;

import com.cytelin.GetAdTaskListListener;

import java.util.List;

class DianLeTaskListener implements GetAdTaskListListener {

    final DianLeFragment fragment;

    DianLeTaskListener(DianLeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getAdListSucceeded(List tasks) {
        // An empty list sends MSG_EMPTY whatever tab is current.
        if (tasks.size() == 0) {
            if (fragment.handler != null) fragment.handler.sendEmptyMessage(fragment.MSG_EMPTY);
        } else {
            fragment.taskAdapter.setItems(tasks);
            if (fragment.currentTab == fragment.TAB_TWO) {
                fragment.listView.setAdapter(fragment.taskAdapter);
            }
        }
    }

    @Override
    public void getAdListFailed(String errorMsg) {
        if (fragment.handler != null) fragment.handler.sendEmptyMessage(fragment.MSG_LOAD_ERROR);
    }

}
