/*
 * Drives tab switching in the lobby fragment: each radio change hides the reload layout, then
 * selects the first or second tab and starts loading that tab's list.
 */
package com.belvarex.app.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.belvarex.bolanggu.R;

class LobbyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final LobbyFragment lobbyFragment;

    LobbyCheckedChangeListener(LobbyFragment fragment) {
        lobbyFragment = fragment;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hidden first so a reload prompt left from the previous tab does not stay over the new
        // one.
        if (lobbyFragment.reloadLayout.getVisibility() != View.GONE)
            lobbyFragment.reloadLayout.setVisibility(View.GONE);
        switch (checkedId) {
            case R.id.rb_ntask:
                lobbyFragment.switchTab(lobbyFragment.TAB_ONE);
                lobbyFragment.loadFirstTab();
                break;
            case R.id.rb_dtask:
                lobbyFragment.switchTab(lobbyFragment.TAB_TWO);
                lobbyFragment.loadSecondTab();
                break;
        }
    }
}
