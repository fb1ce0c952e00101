/*
 * Drives the task screens as a signed-in user against a local BackendServer started for each test:
 * Discover, My tasks, the task web page, the high-reward lobbies with their download, register and
 * verify screens, and the ad-watching screen. Checks read activity fields directly and wait with
 * idleUntil on a condition rather than a fixed delay. tearDown stops the server and clears both
 * the session and the user id, so no signed-in state carries over. The helpers at the end fake a
 * scroll to the bottom of a list and report whether a LoadMoreListView would ask for another page.
 */
package com.belvarex.app.activity.task;

import static com.belvarex.app.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belvarex.action.Answer;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.app.Backend;
import com.belvarex.app.activity.basic.ShareActivity;
import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.util.StringUtil;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.app.vo.TaskVo;
import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;
import com.jd.view.AdWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The task screens driven as a user does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {
    static final String PHONE = "13800000002";

    BackendServer server;
    Context app;

    @Before
    public void setUp() {
        server = Backend.startSignedIn(PHONE);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        // The session and the user id are reset together, the same pair errorsShowTheirTips uses
        // to sign out. Resetting only one would leave part of the login behind for the next test.
        UserSession.getInstance().clearSession();
        UserSession.getInstance().setUserId(null);
    }

    @Test
    public void discoverListsShareTasksLoadsMoreAndOpensOne() throws Exception {
        DiscoverActivity discover = Robolectric.setupActivity(DiscoverActivity.class);
        // The first page holds three share tasks. Waiting on the count makes the test independent
        // of how long the request takes.
        idleUntil(() -> discover.adapter.getCount() == 3);
        assertEquals("分享新闻赚钱", ((TaskVo) discover.adapter.getItem(0)).getTaskName());

        scrollToEnd(discover.listView); // page 1 is empty: the list stays as it is, and asks no more
        // The IDLE scroll state, after scrollToEnd, is what makes the list decide whether to load
        // more.
        discover.listView.onScrollStateChanged(discover.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // When nothing should change there is no condition to wait for. idleUntil with an
        // always-true condition is used only to idle, and fifty rounds let any request the scroll
        // sent complete before the count is checked.
        for (int i = 0; i < 50; i++) idleUntil(() -> true);
        assertEquals(3, discover.adapter.getCount());
        assertFalse(loadMore(discover.listView));

        // A null view at position 0 is enough to fire the item listener. The started intent must
        // name MyWebActivity and carry taskId t1 and needShare 1.
        discover.listView.performItemClick(null, 0, 0);
        Intent web = shadowOf(discover).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("t1", web.getStringExtra("taskId"));
        assertEquals(1, web.getIntExtra("needShare", 0));
    }

    @Test
    public void myTasksShowTheTasksInProgress() throws Exception {
        Answer<com.belvarex.app.vo.UserTaskVo> taken = new Answer<>();
        // The user takes task t3 through the action layer first, and await blocks until the answer
        // arrives. This guarantees My tasks finds exactly one task in progress when it loads.
        new TaskActionImpl(app).getUserTask(UserSession.getInstance().getUserId(), "t3", taken);
        taken.await();

        TaskActivity tasks = Robolectric.setupActivity(TaskActivity.class);
        idleUntil(() -> tasks.adapter.getCount() == 1);
        // A null convertView makes the adapter build the row fresh, so its texts can be read
        // without the row being on screen.
        View row = tasks.adapter.getView(0, null, tasks.listView);
        assertEquals("分享理财攻略", text(row, R.id.tv_name));
        assertEquals("已经完成0个", text(row, R.id.tv_avaliable_num));
    }

    @Test
    public void taskPageCarriesTheUserAndSharesThroughAUserTask() throws Exception {
        String uid = UserSession.getInstance().getUserId();
        // taskUrl is built on the server's base URL so the page request goes to the local server.
        Intent open = new Intent(app, MyWebActivity.class).putExtra("needShare", 1).putExtra("taskId", "t1")
                .putExtra("taskName", "分享新闻赚钱").putExtra("taskUrl", server.getBaseUrl() + "/page/task");
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, open).setup().get();
        // The page adds task_id and userId query parameters, giving base +
        // "/page/task?task_id=t1&userId=" + uid.
        assertEquals(server.getBaseUrl() + "/page/task?task_id=t1&userId=" + uid,
                shadowOf(web.webView).getLastLoadedUrl());
        // The object registered as "belvarex" is called through reflection because getTaskId is
        // declared on its runtime class. setAccessible lets the call go through whatever that
        // method's access.
        Object bridge = shadowOf(web.webView).getJavascriptInterface("belvarex");
        Method getTaskId = bridge.getClass().getDeclaredMethod("getTaskId");
        getTaskId.setAccessible(true);
        assertEquals("t1", getTaskId.invoke(bridge));
        // The title reaches the activity only through the WebChromeClient callback, so the test
        // feeds it there directly.
        shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "分享新闻赚钱");
        assertEquals("分享新闻赚钱", web.titleView.getText().toString());

        web.findViewById(R.id.share_bt_share).performClick();
        // The share needs a server round trip first. idleUntil returns the first non-null started
        // intent.
        Intent share = idleUntil(() -> shadowOf(web).getNextStartedActivity());
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The shared link uses user_task_id with an id such as ut7 instead of the task id. This
        // shows the share went through a user task.
        assertTrue(share.getStringExtra("taskUrl").matches(".*/page/task\\?user_task_id=ut\\d+"));
    }

    @Test
    public void highRewardTasksOpenDownloadAndRegisterAndVerifyTheAccount() throws Exception {
        HighTaskLobbyActivity lobby = Robolectric.setupActivity(HighTaskLobbyActivity.class);
        // The lobby without extras lists three tasks. With the extra type set to 7, it lists one
        // task and shows the title checked below.
        idleUntil(() -> lobby.adapter.getCount() == 3);
        HighTaskLobbyActivity quick = Robolectric.buildActivity(HighTaskLobbyActivity.class,
                new Intent(app, HighTaskLobbyActivity.class).putExtra("type", 7)).setup().get();
        idleUntil(() -> quick.adapter.getCount() == 1);
        assertEquals("快速任务", quick.titleText.getText().toString());

        lobby.listView.performItemClick(null, 0, 0); // t4, a register task
        Intent register = shadowOf(lobby).getNextStartedActivity();
        assertEquals(HighTaskRegisterActivity.class.getName(), register.getComponent().getClassName());
        lobby.listView.performItemClick(null, 1, 1); // t5, a download task
        Intent download = shadowOf(lobby).getNextStartedActivity();
        assertEquals(HighTaskDownloadActivity.class.getName(), download.getComponent().getClassName());

        // The download screen is built from the exact intent the lobby started, so it receives
        // task t5's extras.
        HighTaskDownloadActivity task = Robolectric.buildActivity(HighTaskDownloadActivity.class, download).setup().get();
        // The start button is clicked only once apkUrl is set. Clicking it earlier would have no
        // URL to open.
        idleUntil(() -> task.apkUrl != null);
        task.findViewById(R.id.btn_start).performClick();
        Intent apk = shadowOf(task).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        // The view intent's data ends with /download/task-t5.apk, which carries the task id t5.
        assertTrue(apk.getDataString().endsWith("/download/task-t5.apk"));
        task.findViewById(R.id.btn_verify).performClick();
        Intent verify = shadowOf(task).getNextStartedActivity();

        VerifyActivity form = Robolectric.buildActivity(VerifyActivity.class, verify).setup().get();
        // The hint comes from the verify intent's extras, so it shows the task's own prompt.
        assertEquals("请输入游戏内的角色名", form.contentInput.getHint().toString());
        form.contentInput.setText("hero_7");
        form.findViewById(R.id.tv_sure).performClick();
        // The success toast arrives only after the submission reaches the server, and the form
        // then finishes itself.
        idleUntil(() -> "恭喜您提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
    }

    @Test
    public void watchingAnAdShowsTheInterstitialAndAClickRewardsAndCounts() throws Exception {
        SeeAdActivity ads = Robolectric.setupActivity(SeeAdActivity.class);
        // fl gets one child once an ad is placed. At that point container must hold ten children.
        idleUntil(() -> ads.fl.getChildCount() == 1);
        assertEquals(10, ads.container.getChildCount());
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        // Backend.find searches the dialog's view tree for the first AdWebView.
        AdWebView ad = Backend.find(first.getWindow().getDecorView(), AdWebView.class);
        // Passing a click URL to the ad's WebViewClient acts as the user tapping the ad.
        shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://127.0.0.1/click/1");
        idleUntil(() -> "收益+".equals(ShadowToast.getTextOfLatestToast()));
        // One click raises AD_NUMBER_CLICKED in preferences from 0 to 1.
        assertEquals(1, ads.sp.getInt("AD_NUMBER_CLICKED", 0));
        // the click asks for the next interstitial, which shows alone; after its X, the ad the SDK
        // reloads stays hidden
        Dialog next = idleUntil(() -> ShadowDialog.getLatestDialog() != first
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        // Only the new interstitial may be showing; the first one must already be closed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        AdWebView nextAd = Backend.find(next.getWindow().getDecorView(), AdWebView.class);
        // The last loaded data is kept by reference. The wait below compares with !=, so any new
        // load ends it.
        Object shown = shadowOf(nextAd).getLastLoadDataWithBaseURL();
        Backend.find(next.getWindow().getDecorView(), ImageButton.class).performClick();
        idleUntil(() -> shadowOf(nextAd).getLastLoadDataWithBaseURL() != shown);
        // After the X and the SDK's reload, no dialog is showing at all.
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        Answer<com.belvarex.app.vo.LookAdTaskVo> again = new Answer<>();
        new TaskActionImpl(app).getLookAdTask(UserSession.getInstance().getUserId(), again);
        // The server's own count must also be 1, matching the local click counter.
        assertEquals(1, again.await().data.getCount());
    }

    @Test
    public void theAdQuotaShowsComeBackTomorrowAndResetsTheNextDay() throws Exception {
        TaskActionImpl tasks = new TaskActionImpl(app);
        // Ten completions run one after another, each awaited, so the server has counted all ten
        // before the screen opens.
        for (int i = 0; i < 10; i++) {
            Answer<ResponseVo> reward = new Answer<>();
            tasks.completeTask(UserSession.getInstance().getUserId(), reward);
            reward.await();
        }
        // quota used, fetched fresh from the server
        SeeAdActivity used = Robolectric.setupActivity(SeeAdActivity.class);
        // ivTip becomes visible once the server reports the quota as used.
        idleUntil(() -> used.ivTip.getVisibility() == View.VISIBLE);
        assertEquals("明天再来吧！", used.contentOne.getText().toString());

        // the stored day is over while the screen stays open: the next ad asks the server again
        SeeAdActivity open = Robolectric.setupActivity(SeeAdActivity.class);
        // Read right after setup without waiting, so this text can only come from today's stored
        // values.
        assertEquals("明天再来吧！", open.contentOne.getText().toString()); // from today's stored values
        // AD_LAST_TIME moves back 86400000 ms, a full day, and the click count returns to 0. The
        // count is reset both in preferences and in the numClicked field, because getAd reads the
        // field.
        open.sp.edit().putLong("AD_LAST_TIME", System.currentTimeMillis() - 86400000L)
                .putInt("AD_NUMBER_CLICKED", 0).apply();
        open.numClicked = 0;
        // getAd now finds the stored day over and asks the server again. The server still reports
        // ten, so numClicked returns to 10, container holds ten children, and AD_LAST_TIME is
        // stored as today.
        open.getAd();
        idleUntil(() -> open.numClicked == 10);
        assertEquals(10, open.container.getChildCount());
        assertFalse(StringUtil.isDifferentDay(open.sp.getLong("AD_LAST_TIME", 0)));
    }

    @Test
    public void loadMoreMovesOnePagePerPageAndCanLoadAgain() throws Exception {
        DiscoverActivity discover = Robolectric.setupActivity(DiscoverActivity.class);
        // pageIndex reaches 1 once the first page has loaded.
        idleUntil(() -> discover.pageIndex == 1);
        List<TaskVo> page = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            TaskVo task = new TaskVo();
            task.setTaskName("task " + i);
            // Each hand-built task gets a name, price and type, so appendTasks has complete rows
            // to render.
            task.setTaskPrice(java.math.BigDecimal.ONE);
            task.setTaskType("2");
            task.setTaskIcon("");
            page.add(task);
        }
        scrollToEnd(discover.listView);
        assertTrue(loadMore(discover.listView));
        // Appending a page moves pageIndex from 1 to 2 and must leave load-more enabled, so the
        // next scroll can ask again.
        new DiscoverLoadMoreCallback(discover).appendTasks(page);
        assertEquals(2, discover.pageIndex);
        scrollToEnd(discover.listView);
        assertTrue(loadMore(discover.listView));

        TaskActivity tasks = Robolectric.setupActivity(TaskActivity.class);
        // The reload layout appearing marks the end of TaskActivity's first load.
        idleUntil(() -> tasks.reloadLayout.getVisibility() == View.VISIBLE);
        scrollToEnd(tasks.listView);
        assertTrue(loadMore(tasks.listView));
        // A failure, here code 500, must not turn off load-more; otherwise the list could never
        // ask again after one error.
        new TaskLoadMoreCallback(tasks).onFailure(500, "down");
        assertTrue(loadMore(tasks.listView));

        HighTaskLobbyActivity lobby = Robolectric.setupActivity(HighTaskLobbyActivity.class);
        idleUntil(() -> lobby.adapter.getCount() == 3);
        scrollToEnd(lobby.listView);
        assertTrue(loadMore(lobby.listView));
        new HighTaskLobbyMoreCallback(lobby).onFailure(500, "down");
        assertTrue(loadMore(lobby.listView));
        // The regular and the quick more-callbacks both share the one list, and neither failure
        // may block the next request.
        new HighTaskLobbyQuickMoreCallback(lobby).onFailure(500, "down");
        assertTrue(loadMore(lobby.listView));
    }

    @Test
    public void errorsShowTheirTips() throws Exception {
        // a wrong account format and an account sent twice
        Intent verify = new Intent(app, VerifyActivity.class).putExtra("taskId", "t4")
                .putExtra("accountFormat", "^1[0-9]{10}$").putExtra("verificationInfo", "a\\nb");
        VerifyActivity form = Robolectric.buildActivity(VerifyActivity.class, verify).setup().get();
        assertEquals("a\nb", form.contentInput.getHint().toString());
        // An empty input is refused locally before any request, so the toast can be checked at
        // once.
        form.findViewById(R.id.tv_sure).performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits and an x fail the pattern; this is also a local check.
        form.contentInput.setText("1380000000x");
        form.findViewById(R.id.tv_sure).performClick();
        assertEquals("您提交的数据格式不正确!", ShadowToast.getTextOfLatestToast());
        // Eleven digits starting with 1 match the pattern. The request goes out and the form
        // finishes on success.
        form.contentInput.setText("13800000009");
        form.findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> form.isFinishing());
        // The same intent and the same account a second time: the server rejects it and the form
        // stays open.
        VerifyActivity twice = Robolectric.buildActivity(VerifyActivity.class, verify).setup().get();
        twice.contentInput.setText("13800000009");
        twice.findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> "此账号已提交!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(twice.isFinishing());

        // an unknown task can't be shared: the server's message
        Intent open = new Intent(app, MyWebActivity.class).putExtra("needShare", 1).putExtra("taskId", "nope")
                .putExtra("taskUrl", server.getBaseUrl() + "/page/task");
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, open).setup().get();
        web.findViewById(R.id.share_bt_share).performClick();
        idleUntil(() -> "任务ID不正确".equals(ShadowToast.getTextOfLatestToast()));

        // logged out (as the profile's logout does): share and the register task's verify open the login page
        UserSession.getInstance().clearSession();
        UserSession.getInstance().setUserId(null);
        // With no user the share button opens LoginActivity directly. This happens before any
        // request, so no wait is needed.
        web.findViewById(R.id.share_bt_share).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        HighTaskRegisterActivity register = Robolectric.buildActivity(HighTaskRegisterActivity.class,
                new Intent(app, HighTaskRegisterActivity.class).putExtra("taskId", "t4").putExtra("url", "x")).setup().get();
        // The register task's verify button makes the same login check before doing anything else.
        register.findViewById(R.id.btn_verify).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // the server is gone
        server.stop();
        DiscoverActivity discover = Robolectric.setupActivity(DiscoverActivity.class);
        idleUntil(() -> discover.reloadLayout.getVisibility() == View.VISIBLE);
        assertEquals("请检查网络!", discover.tipText.getText().toString());
        HighTaskLobbyActivity lobby = Robolectric.setupActivity(HighTaskLobbyActivity.class);
        idleUntil(() -> lobby.reloadLayout.getVisibility() == View.VISIBLE);
        assertEquals("请检查网络", lobby.tipText.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** True when a scroll to the end would ask for another page now. */
    static boolean loadMore(LoadMoreListView list) {
        // The flag lives in an array because a lambda cannot assign a local variable.
        final boolean[] asked = {false};
        // The activity's own listener is swapped for one that only records the request, so the
        // check makes no request of its own.
        list.setOnLoadMoreListener(() -> asked[0] = true);
        // The answer is read right after this call, which assumes the list decides at once in
        // onScrollStateChanged.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        return asked[0];
    }

    static void scrollToEnd(ListView list) {
        // Selects the last row, then idles so the selection applies. Measuring and laying out at
        // 480 by 100000 pixels puts every row on screen, so the last one counts as visible.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
