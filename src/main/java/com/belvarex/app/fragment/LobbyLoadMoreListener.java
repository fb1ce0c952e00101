/*
 * Answers the list's load-more request with a short toast and a call to loadMore on the lobby
 * fragment.
 */
package com.belvarex.app.fragment;

import android.widget.Toast;

import com.belvarex.app.view.LoadMoreListView;

class LobbyLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final LobbyFragment lobbyFragment;

    LobbyLoadMoreListener(LobbyFragment fragment) {
        lobbyFragment = fragment;
    }

    public void onLoadMore() {
        // On the second tab the request is ignored.
        if (lobbyFragment.currentTab == lobbyFragment.TAB_ONE) {
            Toast.makeText(lobbyFragment.activity, "加载更多任务", Toast.LENGTH_SHORT)
                    .show();
            lobbyFragment.loadMore();
        }
    }
}
