package com.belvarex.app.fragment;

import com.cytelin.GetAdListListener;

import java.util.List;

class DianLeAdListener implements GetAdListListener{

    final DianLeFragment fragment;

    DianLeAdListener(DianLeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getAdListSucceeded(List ads) {
        // Replaces the items. If tab 2 is current, the page is dropped and asked for again when
        // tab 1 opens.
        if (fragment.currentTab == fragment.TAB_ONE) {
            fragment.listAdapter.setItems(ads);
            fragment.listView.setAdapter(fragment.listAdapter);
            fragment.pageIndex++;
        }
    }

    @Override
    public void getAdListFailed(String errorMsg) {
        if (fragment.handler != null) fragment.handler.sendEmptyMessage(fragment.MSG_NET_ERROR);
    }
}
