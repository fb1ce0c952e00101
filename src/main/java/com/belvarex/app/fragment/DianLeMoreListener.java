/*
 * Handles load-more pages for DianLe tab one. It appends each task map to the list adapter and
 * ends the list's loading state on every path.
 */
package com.belvarex.app.fragment;

import android.widget.Toast;

import com.cytelin.GetAdListListener;

import java.util.HashMap;
import java.util.List;

class DianLeMoreListener implements GetAdListListener {

    final DianLeFragment fragment;

    DianLeMoreListener(DianLeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getAdListSucceeded(List tasks) {
        if (tasks.size() == 0) {
            Toast.makeText(fragment.activity, "没有任务了", Toast.LENGTH_SHORT).show();
            fragment.listView.finishLoading(true);
        } else {
            if (fragment.currentTab == fragment.TAB_ONE) {
                // setAdapter resets the list's position, so the first visible row is saved here
                // and setSelection returns to it after the new rows are added.
                int offset = fragment.listView.getFirstVisiblePosition();
                for (int i = 0; i < tasks.size(); i++) {
                    fragment.listAdapter.addItem((HashMap<String, Object>) tasks.get(i));
                    fragment.listView.setAdapter(fragment.listAdapter);
                }
                fragment.listView.setSelection(offset);
                fragment.pageIndex++;
            }
            // This runs even if the user has switched tabs; in that case the page is dropped and
            // pageIndex stays the same.
            fragment.listView.finishLoading(false);
        }

    }

    @Override
    public void getAdListFailed(String errorMsg) {
        Toast.makeText(fragment.activity, "获取任务失败", Toast.LENGTH_SHORT)
                .show();
        fragment.listView.finishLoading(false);
    }

}
