/*
 * Checks the download-task menu. It starts the offer walls on the application, opens
 * DownloadActivity and clicks each of the four channel rows in turn. For every click it builds
 * TaskLobbyActivity from the intent that click started, then waits until the fragment in
 * fl_content has the class paired with that row.
 */
package com.belvarex.app.activity.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvarex.app.Backend;
import com.belvarex.app.fragment.BeiDuoFragment;
import com.belvarex.app.fragment.DianCaiFragment;
import com.belvarex.app.fragment.DianLeFragment;
import com.belvarex.app.fragment.Lobbies;
import com.belvarex.app.fragment.YooMiiFragment;
import com.belvarex.bolanggu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each row of the download-task menu opens the lobby of its channel. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void eachRowOpensTheLobbyOfItsChannel() throws Exception {
        // Runs once on the application context before any activity is built, and nothing in this
        // test undoes it.
        Lobbies.startOfferWalls(RuntimeEnvironment.getApplication());
        Activity menu = Robolectric.setupActivity(DownloadActivity.class);
        // rows and lobbies are parallel arrays: index i of one pairs with index i of the other,
        // for example ll_ym at 1 with YooMiiFragment. Reordering one without the other makes the
        // class assertion fail.
        int[] rows = {R.id.ll_dl, R.id.ll_ym, R.id.ll_dc, R.id.ll_bd};
        Class<?>[] lobbies = {DianLeFragment.class, YooMiiFragment.class, DianCaiFragment.class, BeiDuoFragment.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // once, before the next row is clicked.
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(TaskLobbyActivity.class.getName(), intent.getComponent().getClassName());
            Activity lobby = Robolectric.buildActivity(TaskLobbyActivity.class, intent).setup().get();
            // The fragment may not be attached right after setup, so idleUntil waits for
            // findFragmentById to give a non-null value and returns that fragment; its class is
            // then compared.
            assertEquals(lobbies[i], Backend.idleUntil(() -> lobby.getFragmentManager().findFragmentById(R.id.fl_content)).getClass());
        }
    }
}
