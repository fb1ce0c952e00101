/*
 * Turns message codes into error displays on the lobby fragment: code 1 shows on the first tab,
 * codes 2 and 3 on the second, and other codes are ignored.
 */
package com.belvarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class LobbyMessageHandler extends Handler {
    final LobbyFragment lobbyFragment;

    LobbyMessageHandler(LobbyFragment fragment) {
        lobbyFragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                lobbyFragment.showError(lobbyFragment.TAB_ONE, "获取普通任务列表失败");
                break;
            case 2:
                lobbyFragment.showError(lobbyFragment.TAB_TWO, "获取深度任务列表失败");
                break;
            case 3:
                // Code 3 reuses the second tab's error display for a hint, not a failure.
                lobbyFragment.showError(lobbyFragment.TAB_TWO, "莫要心急，做完普通任务才会有深度任务哦");
                break;
        }
    }
}
