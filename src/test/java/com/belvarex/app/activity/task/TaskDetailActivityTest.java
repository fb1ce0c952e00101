/*
 * Opens the first task of each channel's lobby as a signed-in user on a local BackendServer and
 * checks the detail page. Each test checks the name, and some the type or size, then what the
 * download button does: change its label, start an intent carrying the offer's URL, or store a sum
 * in shared preferences. setUp signs in and keeps the user id that the last test's preference key
 * needs, and tearDown stops the server through Lobbies. detail() is the shared path: open the
 * lobby, tap row 0, build TaskDetailActivity from the intent the tap started, and wait for the
 * name to fill in.
 */
package com.belvarex.app.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.belvarex.app.Backend;
import com.belvarex.app.adapter.RewardRecordAdapter;
import com.belvarex.app.fragment.Lobbies;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The detail page of each lobby's first task, and its download / start button. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {

    BackendServer server;
    String userId;

    @Before
    public void setUp() throws Exception {
        server = Lobbies.startSignedIn("13800000012");
        // Read after sign-in, so it is the id of the session this test runs as.
        userId = UserSession.getInstance().getUserId();
    }

    @After
    public void tearDown() {
        Lobbies.stop(server);
    }

    /** Taps the first task of the channel's lobby and opens the detail page it asks for. */
    static Activity detail(int channel) throws InterruptedException {
        Activity lobby = Lobbies.openLobby(channel);
        Lobbies.tapRow(lobby, 0);
        // Lobbies.next(lobby) supplies the intent the tap started, so the detail page gets the
        // task's extras exactly as the lobby built them.
        Activity detail = Robolectric.buildActivity(TaskDetailActivity.class, Lobbies.next(lobby)).setup().get();
        // The name is blank until loading finishes. Waiting for it keeps every test from reading
        // empty fields.
        Backend.idleUntil(() -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dianLeDownloadIsPaid() throws Exception {
        Activity detail = detail(1);
        assertEquals("Puzzle Box", text(detail, R.id.tv_name));
        assertEquals("类型：系统", text(detail, R.id.tv_type));
        detail.findViewById(R.id.tv_download).performClick();
        Backend.idleUntil(() -> "已下载".equals(text(detail, R.id.tv_download)));
    }

    @Test
    public void yooMiiDetailLoads() throws Exception {
        Activity detail = detail(2);
        assertEquals("Notes Pad", text(detail, R.id.tv_name));
        // The size can fill in after the name, so it gets its own wait instead of a plain
        // assertion.
        Backend.idleUntil(() -> "大小：2.0M".equals(text(detail, R.id.tv_size)));
        // Steps emptied while shown: the list hears of it.
        RewardRecordAdapter steps = (RewardRecordAdapter) ((ListView) detail.findViewById(R.id.lv_task_list)).getAdapter();
        boolean[] told = {false};
        steps.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // Passing null must both notify registered observers, which flips told[0], and leave
        // getCount at 0 rather than fail.
        steps.setRecords(null);
        assertTrue(told[0]);
        assertEquals(0, steps.getCount());
    }

    @Test
    public void dianCaiDownloadOpensTheOffer() throws Exception {
        Activity detail = detail(3);
        assertEquals("Map Go", text(detail, R.id.tv_name));
        detail.findViewById(R.id.tv_download).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        // The data string is the offer's URL exactly as the server gives it for this task.
        assertEquals("http://offers.example/map.apk", open.getDataString());
    }

    @Test
    public void beiDuoDownloadPaysTheOffer() throws Exception {
        Activity detail = detail(4);
        assertEquals("Reader", text(detail, R.id.tv_name));
        detail.findViewById(R.id.tv_download).performClick();
        // The key is "money." followed by the user id. The lookup defaults to 0 while the key is
        // unset, and the wait ends once the stored int reaches 12.
        Backend.idleUntil(() -> detail.getSharedPreferences("beiduo_money", Context.MODE_PRIVATE).getInt("money." + userId, 0) == 12);
    }
}
