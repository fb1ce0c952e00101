/*
 * Handles the tab-one DianCai request. The response's "a" array replaces the task adapter's items,
 * which are put on screen only while tab one is current.
 */
package com.belvarex.app.fragment;

import com.dc.wall.IAdSourceNotifier;

import org.json.JSONObject;

class DianCaiAdListener implements IAdSourceNotifier {

    final DianCaiFragment fragment;

    DianCaiAdListener(DianCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getAdListSuccess(JSONObject content) {
        fragment.taskAdapter.setItems(content.optJSONArray("a"));
        if (fragment.currentTab == fragment.TAB_ONE) {
            fragment.listView.setAdapter(fragment.taskAdapter);
        }
    }

    @Override
    public void getAdListFailed(int errorCode) {
        // The handler is null once the fragment is destroyed, so a late failure is dropped.
        if (fragment.handler != null) fragment.handler.sendEmptyMessage(fragment.MSG_NET_ERROR);
    }
}
