/*
 * Routes list item taps in the lobby fragment by its current tab: tab 1 opens the tapped item,
 * while tab 2 first requires a signed-in user.
 */
package com.belvarex.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.data.UserSession;

class LobbyItemClickListener implements AdapterView.OnItemClickListener {
    final LobbyFragment lobbyFragment;

    LobbyItemClickListener(LobbyFragment fragment) {
        lobbyFragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (lobbyFragment.currentTab) {
            case 1:
                lobbyFragment.onItemClick(position);
                break;
            case 2:
                // TextUtils.isEmpty is true for both null and empty ids; such users go to the
                // login page and the tapped position is dropped.
                if (TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
                    AppHelper.startPage(lobbyFragment.activity, LoginActivity.class);
                } else {
                    lobbyFragment.onActionClick(position);
                }
                break;
        }
    }
}
