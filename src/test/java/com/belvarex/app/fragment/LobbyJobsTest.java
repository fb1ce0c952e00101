/*
 * Walks each of the four lobbies, channels 1 to 4, as a signed-in user. Each test checks the first
 * normal item and, where the channel pages, the end-of-list toast. It checks the detail intent a
 * row tap starts, with its channel and extras, and then what tapping the first row of the
 * deep-task tab does. Setup and navigation come from Lobbies. LobbyRulesTest reuses
 * scrollToBottom.
 */
package com.belvarex.app.fragment;

import static com.belvarex.app.Backend.idleUntil;
import static com.belvarex.app.fragment.Lobbies.list;
import static com.belvarex.app.fragment.Lobbies.next;
import static com.belvarex.app.fragment.Lobbies.openLobby;
import static com.belvarex.app.fragment.Lobbies.tapRow;
import static com.belvarex.app.fragment.Lobbies.tapTab;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import aga.fdf.grd.os.notify.DownloadManager;
import aga.fdf.grd.os.notify.TaskInfo;

import com.bb.dd.WallAdCell;
import com.belvarex.app.Backend;
import com.belvarex.app.adapter.YooMiiDeepTaskAdapter;
import com.belvarex.app.activity.task.TaskDetailActivity;
import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The four ad-wall lobbies, as a logged-in user drives them. */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest {

    BackendServer server;
    String userId;

    @Before
    public void setUp() throws Exception {
        server = Lobbies.startSignedIn("13800000011");
        // The user id is kept for the channel 4 test, whose reward is stored under a key built
        // from it.
        userId = UserSession.getInstance().getUserId();
    }

    @After
    public void tearDown() {
        Lobbies.stop(server);
    }

    /** The list settles at its bottom, as after a fling. */
    static void scrollToBottom(Activity lobby) throws InterruptedException {
        ListView list = list(lobby);
        // Under Robolectric nothing draws the list, so it is measured and laid out by hand to give
        // it a size and rows. The idle scroll state is then sent to it directly.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        ((LoadMoreListView) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void dianLeListsAdsPagesOpensTheDetailAndStartsADeepTask() throws Exception {
        Activity lobby = openLobby(1);
        assertEquals("Puzzle Box", ((HashMap<?, ?>) list(lobby).getAdapter().getItem(0)).get("name"));

        scrollToBottom(lobby);
        // The second page comes back with nothing, which the lobby reports as a toast rather than
        // as new rows.
        idleUntil(Backend.toast("没有任务了"));

        tapRow(lobby, 0);
        Intent detail = next(lobby);
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("channel", 0));
        // The type extra is derived from the ad's ad_type. LobbyRulesTest walks the whole mapping.
        assertEquals("系统", detail.getStringExtra("type"));

        tapTab(lobby, R.id.rb_dtask);
        assertEquals("dl-7", ((HashMap<?, ?>) list(lobby).getAdapter().getItem(0)).get("task_id"));
        tapRow(lobby, 0);
        idleUntil(Backend.toast("开启深度任务"));
    }

    @Test
    public void yooMiiListsOffersPagesOpensTheDetailAndLaunchesADeepTask() throws Exception {
        Activity lobby = openLobby(2);
        assertEquals(2, list(lobby).getAdapter().getCount());

        scrollToBottom(lobby);
        idleUntil(Backend.toast("没有任务了"));

        tapRow(lobby, 1);
        Intent detail = next(lobby);
        assertEquals(2, detail.getIntExtra("channel", 0));
        assertEquals("Step Counter", ((TaskInfo) detail.getSerializableExtra("item")).getName());

        tapTab(lobby, R.id.rb_dtask);
        assertEquals("Weather Now", ((TaskInfo) list(lobby).getAdapter().getItem(0)).getName());
        // A row reused for a task whose steps are all done keeps no step of the task before.
        java.lang.reflect.Constructor<TaskInfo> info = TaskInfo.class.getDeclaredConstructor(Context.class, JSONObject.class);
        info.setAccessible(true);
        YooMiiDeepTaskAdapter deep = new YooMiiDeepTaskAdapter(lobby);
        deep.addItem((TaskInfo) list(lobby).getAdapter().getItem(0));
        deep.addItem(info.newInstance(lobby, new JSONObject("{name:Done,items:[{kind:2,type:5},{kind:3,type:6}]}")));
        // Row 0 is built first, and its view is passed in as the convertView for row 1. Row 1
        // therefore refills the view that row 0 filled, and the three empty texts prove nothing of
        // row 0 stayed.
        View row = deep.getView(1, deep.getView(0, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_overtime)).getText().toString());
        LobbyDownloads downloads = new LobbyDownloads();
        // The listener is registered before the tap so the start of the download is not missed. It
        // is removed once the check is done.
        DownloadManager.getInstance(lobby).addListener(downloads);
        tapRow(lobby, 0);
        // Tapping the deep task starts a download for task 201. The wait ends on its completion
        // event.
        idleUntil(() -> downloads.events.contains("completed 201"));
        DownloadManager.getInstance(lobby).removeListener(downloads);
    }

    @Test
    public void dianCaiListsTasksOpensTheDetailAndSigns() throws Exception {
        Activity lobby = openLobby(3);
        tapRow(lobby, 0);
        Intent detail = next(lobby);
        assertEquals(3, detail.getIntExtra("channel", 0));
        assertEquals("Map Go", detail.getStringExtra("name"));
        assertEquals("dc-1", detail.getStringExtra("taskCode"));

        tapTab(lobby, R.id.rb_dtask);
        assertEquals(1, list(lobby).getAdapter().getCount());
        tapRow(lobby, 0);
        Intent sign = next(lobby);
        assertEquals(Intent.ACTION_VIEW, sign.getAction());
        // In channel 3, tapping a deep task starts a VIEW intent on the offer's download link
        // instead of a detail screen.
        assertEquals("http://offers.example/map.apk", sign.getDataString());
    }

    @Test
    public void beiDuoListsOffersOpensTheDetailAndSigns() throws Exception {
        Activity lobby = openLobby(4);
        assertEquals("Reader", ((WallAdCell) list(lobby).getAdapter().getItem(0)).name);
        tapRow(lobby, 0);
        Intent detail = next(lobby);
        assertEquals(4, detail.getIntExtra("channel", 0));
        assertEquals("bd-1", detail.getStringExtra("taskCode"));
        assertEquals("4M", detail.getStringExtra("size"));

        tapTab(lobby, R.id.rb_dtask);
        assertEquals(1, list(lobby).getAdapter().getCount());
        tapRow(lobby, 0);
        // The reward is stored in a private preferences file under "money." followed by the user
        // id. The wait ends once it reads 2.
        idleUntil(() -> lobby.getSharedPreferences("beiduo_money", Context.MODE_PRIVATE).getInt("money." + userId, 0) == 2);
    }
}
