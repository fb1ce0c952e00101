/*
 * Handles the tab-two DianCai request by reading the response's "b" array into the sign adapter.
 */
package com.belvarex.app.fragment;

import com.dc.wall.IAdSourceNotifier;

import org.json.JSONArray;
import org.json.JSONObject;

class DianCaiTaskListener implements IAdSourceNotifier {

    final DianCaiFragment fragment;

    DianCaiTaskListener(DianCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getAdListSuccess(JSONObject content) {
        JSONArray array = content.optJSONArray("b");
        // A response that arrives after the user has left tab two is discarded, and so is its
        // empty case.
        if (fragment.currentTab == fragment.TAB_TWO) {
            if (array.length() == 0) {
                if (fragment.handler != null) fragment.handler.sendEmptyMessage(fragment.MSG_EMPTY);
            } else {
                fragment.signAdapter.setArray(array);
                fragment.listView.setAdapter(fragment.signAdapter);
            }
        }
    }

    @Override
    public void getAdListFailed(int errorCode) {
        // A failure sends the load error code rather than the network code that tab one's listener
        // uses.
        if (fragment.handler != null) fragment.handler.sendEmptyMessage(fragment.MSG_LOAD_ERROR);
    }
}
