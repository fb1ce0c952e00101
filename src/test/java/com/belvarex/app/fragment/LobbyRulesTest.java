/*
 * Tests the lobby's rules and error paths with no user signed in: setUp starts the backend and the
 * offer walls but leaves the user id null. Several tests re-init an SDK with null keys to make its
 * requests fail. tearDown therefore calls startOfferWalls again so the next test gets working
 * keys. The shared helpers come from Lobbies and LobbyJobsTest.
 */
package com.belvarex.app.fragment;

import static com.belvarex.app.Backend.idleUntil;
import static com.belvarex.app.fragment.Lobbies.list;
import static com.belvarex.app.fragment.Lobbies.next;
import static com.belvarex.app.fragment.Lobbies.openLobby;
import static com.belvarex.app.fragment.Lobbies.tapRow;
import static com.belvarex.app.fragment.Lobbies.tapTab;
import static com.belvarex.app.fragment.LobbyJobsTest.scrollToBottom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.bb.dd.WallAdCell;
import com.belvarex.app.Backend;
import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.activity.task.TaskDetailActivity;
import com.belvarex.app.activity.task.TaskLobbyActivity;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;
import com.cytelin.DevInit;
import com.dc.wall.DianCai;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Rules and error paths of the lobbies: login gates, error banners, load more, late answers, categories. */
@RunWith(RobolectricTestRunner.class)
public class LobbyRulesTest {

    BackendServer server;
    Context app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        Lobbies.startOfferWalls(app);
        // With a null user id, deep-task taps and downloads take the login path.
        UserSession.getInstance().setUserId(null);
    }

    @After
    public void tearDown() {
        server.stop();
        Lobbies.startOfferWalls(app);
    }

    static String tip(Activity lobby) {
        return ((TextView) lobby.findViewById(R.id.tv_tip)).getText().toString();
    }

    static int banner(Activity lobby) {
        return lobby.findViewById(R.id.rl_reload).getVisibility();
    }

    @Test
    public void withNoUserDeepTasksAndDownloadsOpenTheLoginPage() throws Exception {
        Activity lobby = openLobby(1);
        tapRow(lobby, 0);
        // The detail intent from the normal-tab tap is kept so it can be replayed in a real detail
        // activity further down.
        Intent detailIntent = next(lobby);

        tapTab(lobby, R.id.rb_dtask);
        tapRow(lobby, 0);
        // The wait ends once a screen has started, and that screen must be the login page. No
        // toast may have been shown on the way.
        assertEquals(LoginActivity.class.getName(), idleUntil(() -> next(lobby)).getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());

        Activity detail = Robolectric.buildActivity(TaskDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.tv_download).performClick();
        assertEquals(LoginActivity.class.getName(), next(detail).getComponent().getClassName());
        // The button text stays the same, so no download began without a user.
        assertEquals("立即下载", ((TextView) detail.findViewById(R.id.tv_download)).getText().toString());
    }

    @Test
    public void theErrorBannerNamesTheFailedTabOrTheMissingNetwork() throws Exception {
        // With null keys, channel 3's first load fails, so the banner names the normal-task list.
        DianCai.initApp(app, null, null);
        Activity lobby = openLobby(3);
        assertEquals(View.VISIBLE, banner(lobby));
        assertEquals("获取普通任务列表失败", tip(lobby));

        lobby.findViewById(R.id.rb_dtask).performClick();
        // Switching tab hides the banner at once. The deep tab's own failure then shows it again
        // with the deep-task text.
        assertEquals(View.GONE, banner(lobby));
        idleUntil(() -> "获取深度任务列表失败".equals(tip(lobby)));

        // With no active network, the banner reports the missing network instead of naming the
        // failed tab.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapTab(lobby, R.id.rb_ntask);
        assertEquals(View.VISIBLE, banner(lobby));
        assertEquals("请检查网络", tip(lobby));
    }

    @Test
    public void loadMoreWorksAgainAfterAFailureOrABottomReachedOnTab2() throws Exception {
        Activity lobby = openLobby(1);
        tapTab(lobby, R.id.rb_dtask);
        scrollToBottom(lobby);
        // The tab 2 load-more is allowed to finish first. Tab 1's load-more below must still work
        // after tab 2 has reached its bottom.
        Backend.settle();
        tapTab(lobby, R.id.rb_ntask);

        // A null key makes the next load-more fail. After startOfferWalls restores the keys, the
        // same scroll loads again and reaches the end toast, so the failure did not block later
        // loads.
        DevInit.initGoogleContext(null, null, "belvarex");
        scrollToBottom(lobby);
        idleUntil(Backend.toast("获取任务失败"));

        Lobbies.startOfferWalls(app);
        scrollToBottom(lobby);
        idleUntil(Backend.toast("没有任务了"));
    }

    /** The first load goes out when the lobby starts; the user opens tab 2 before it arrives. */
    static Activity openLobbyAndSwitchToTab2(int channel) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskLobbyActivity.class)
                .putExtra("channel", channel);
        // Only create and start run, with no resume and no idling, so the first answer is still on
        // its way. The null adapter on the next line checks that.
        Activity lobby = Robolectric.buildActivity(TaskLobbyActivity.class, intent).create().start().get();
        assertNull(list(lobby).getAdapter());
        tapTab(lobby, R.id.rb_dtask);
        return lobby;
    }

    @Test
    public void aFirstListThatArrivesOnTab2IsShownOnTab1() throws Exception {
        Activity dianLe = openLobbyAndSwitchToTab2(1);
        tapTab(dianLe, R.id.rb_ntask);
        // The first answer arrived while tab 2 was shown, yet it still filled tab 1's list.
        assertEquals("Puzzle Box", ((HashMap<?, ?>) list(dianLe).getAdapter().getItem(0)).get("name"));

        Activity beiDuo = openLobbyAndSwitchToTab2(4);
        // Channel 4's tab 2 first shows a tip instead of a list. Once tab 1 has loaded, tab 2
        // lists one offer.
        assertEquals("莫要心急，做完普通任务才会有深度任务哦", tip(beiDuo));
        tapTab(beiDuo, R.id.rb_ntask);
        assertEquals("Reader", ((WallAdCell) list(beiDuo).getAdapter().getItem(0)).name);
        tapTab(beiDuo, R.id.rb_dtask);
        assertEquals(1, list(beiDuo).getAdapter().getCount());
    }

    @Test
    public void dianLeCategoriesFollowTheAdType() throws Exception {
        Activity lobby = openLobby(1);
        DianLeFragment fragment = (DianLeFragment) lobby.getFragmentManager().findFragmentById(R.id.fl_content);
        HashMap<String, Object> ad = fragment.listAdapter.getItems().get(0);
        // Each copy of the first ad gets one ad_type, and the expected names line up by index. The
        // last two names are equal, so type 0 maps the same as 20.
        String[] types = {"1", "17", "18", "19", "20", "0"};
        List<HashMap<String, Object>> ads = new ArrayList<>();
        for (String type : types) {
            HashMap<String, Object> copy = new HashMap<>(ad);
            copy.put("ad_type", type);
            ads.add(copy);
        }
        fragment.listAdapter.setItems(ads);
        String[] names = {"单击游戏", "理财", "购物", "信用卡广告", "其他", "其他"};
        for (int i = 0; i < types.length; i++) {
            tapRow(lobby, i);
            // The ad_type is the assertion message, so a failure names the type that mapped
            // wrongly.
            assertEquals(types[i], names[i], next(lobby).getStringExtra("type"));
        }
    }

    @Test
    public void aBeiDuoOfferWithOneScreenshotOpensItsDetail() throws Exception {
        Activity lobby = openLobby(4);
        BeiDuoFragment fragment = (BeiDuoFragment) lobby.getFragmentManager().findFragmentById(R.id.fl_content);
        WallAdCell cell = fragment.offerAdapter.getAdCells().get(0);
        // Only the first screenshot is left. The detail intent then carries no second image, and
        // building the detail activity from it must not throw.
        cell.appImageUrls = new String[] {cell.appImageUrls[0]};
        tapRow(lobby, 0);
        Intent detail = next(lobby);
        assertEquals(cell.appImageUrls[0], detail.getStringExtra("image_first"));
        assertNull(detail.getStringExtra("image_second"));
        Robolectric.buildActivity(TaskDetailActivity.class, detail).setup();
    }

    @Test
    public void answersThatArriveAfterTheLobbyClosesAreDropped() {
        // YooMii answers on its own thread, where a crash would end the app.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on other threads are collected instead of killing the run. The old handler is
        // restored in finally so later tests keep the usual behaviour.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // A null key makes the answers that arrive after the lobby closes come back as failures.
        DevInit.initGoogleContext(null, null, "belvarex");
        try {
            for (int channel : new int[] {1, 2}) {
                Intent intent = new Intent(app, TaskLobbyActivity.class).putExtra("channel", channel);
                // The lobby is destroyed right after it starts, before any answer. settle then
                // lets the answers arrive at the closed lobby.
                Robolectric.buildActivity(TaskLobbyActivity.class, intent).create().start().pause().stop().destroy();
                Backend.settle();
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        // Comparing against an empty list makes a failure print every throwable that was caught.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
