/*
 * Tests daily sign-in, the seventh-day red packet, the gift ticker and the rules page against a
 * server from Backend.startSignedIn. signDays signs in through SigngoActionImpl and calls
 * server.passDay after each answer, to build up a run of days before the screen opens. openSignIn
 * waits until SignedActivity has loaded its schedule, shown by signed no longer being null. Some
 * checks feed the screen's parts directly, such as a ScheduleCallback with a hand-made schedule or
 * a bare GiftLogAdapter.
 */
package com.belvarex.app.activity.home;

import static com.belvarex.app.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.action.SigngoActionImpl;
import com.belvarex.action.Answer;
import com.belvarex.app.Backend;
import com.belvarex.app.adapter.GiftLogAdapter;
import com.belvarex.app.vo.GiftLogVo;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.app.vo.SigngoScheduleVo;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Daily sign-in, red packet and sign rules, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    BackendServer server;

    @Before
    public void setUp() {
        // Each test starts from Backend.startSignedIn for this phone; tearDown stops the server
        // and clears the session it leaves behind.
        server = Backend.startSignedIn("13800000020");
    }

    @After
    public void tearDown() {
        server.stop();
        UserSession.getInstance().clearSession();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SignedActivity openSignIn() {
        SignedActivity activity = Robolectric.setupActivity(SignedActivity.class);
        // signed stays null until the schedule answer arrives; after that it says whether today is
        // already signed.
        idleUntil(() -> activity.signed != null);
        return activity;
    }

    /** Signs in once a day for the given number of days, through the app's own sign-in call. */
    private void signDays(int days) {
        SigngoActionImpl api = new SigngoActionImpl(RuntimeEnvironment.getApplication());
        for (int i = 0; i < days; i++) {
            // Each day waits for its Answer to be done before passDay, so the server counts
            // exactly one sign-in per day; six rounds give a run of 6.
            Answer<ResponseVo> done = new Answer<>();
            api.signIn(done);
            idleUntil(() -> done.done);
            server.passDay();
        }
    }

    @Test
    public void signingInCountsTheDayAndLocksTheButton() {
        SignedActivity activity = openSignIn();
        assertEquals("点我签到", text(activity, R.id.tv_sign));
        assertEquals("已连续签到 0 天", text(activity, R.id.tv_sign_day));

        activity.findViewById(R.id.tv_sign).performClick();
        // The toast comes only after the server answers, so any toast at all marks the end of the
        // request.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("签到成功，已连续签到1天", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", text(activity, R.id.tv_sign));
        assertEquals("已连续签到 1 天", text(activity, R.id.tv_sign_day));
        // tv_day shows the days left until the seventh-day packet: 7 − 1 signed = 6.
        assertEquals("6天", text(activity, R.id.tv_day));
        // The day is cached: the screen opened again doesn't ask the server and can't sign again.
        SignedActivity again = Robolectric.setupActivity(SignedActivity.class);
        assertEquals("已签到", text(again, R.id.tv_sign));
        // signed must be non-null and true, since the reopened screen takes it from the cached
        // day.
        assertFalse(again.signed == null || !again.signed);
    }

    @Test
    public void theSeventhDayGivesARedPacketThatOpensWithItsMoney() {
        signDays(6);
        SignedActivity signIn = openSignIn();
        assertEquals("已连续签到 6 天", text(signIn, R.id.tv_sign_day));
        signIn.findViewById(R.id.tv_sign).performClick();
        // On the seventh day the screen starts SignMoneyActivity and updates the count to 7.
        idleUntil(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        Intent started = shadowOf(signIn).getNextStartedActivity();
        assertEquals(SignMoneyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("已连续签到 7 天", text(signIn, R.id.tv_sign_day));

        ActivityController<SignMoneyActivity> controller =
                Robolectric.buildActivity(SignMoneyActivity.class, started).setup();
        SignMoneyActivity packet = controller.get();
        // The container gets one row per packet, and the count text names that number.
        idleUntil(() -> ((LinearLayout) packet.findViewById(R.id.ll_container)).getChildCount() == 1);
        assertEquals("恭喜！获得1个红包", text(packet, R.id.tv_num));
        RelativeLayout row = (RelativeLayout) ((LinearLayout) packet.findViewById(R.id.ll_container)).getChildAt(0);
        // In each row, child 0 is the tap target that opens the packet and child 1 is the money
        // text, empty until it is opened.
        TextView money = (TextView) row.getChildAt(1);
        // Unopened, the packet can't be closed.
        packet.findViewById(R.id.iv_over).performClick();
        assertFalse(packet.isFinishing());

        row.getChildAt(0).performClick();
        idleUntil(() -> money.getText().length() > 0);
        assertEquals("￥0.50", money.getText().toString());
        packet.findViewById(R.id.iv_over).performClick();
        assertTrue(packet.isFinishing());
        // After the packet screen is destroyed, the flag reads true. This is the flag
        // HostdisplayActivityTest sets to false to make the host open this screen.
        controller.pause().stop().destroy();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean("LEAVE_RED_GIFT", false));

        // The opened packet now runs in the sign-in page's gift ticker.
        SignedActivity ticker = Robolectric.setupActivity(SignedActivity.class);
        idleUntil(() -> ticker.adapter.getCount() > 0);
    }

    @Test
    public void eachNewBatchOfGiftsGoesInFrontOfAllTheEarlierOnes() {
        GiftLogAdapter adapter = new GiftLogAdapter(RuntimeEnvironment.getApplication());
        GiftLogVo first = new GiftLogVo(), second = new GiftLogVo(), third = new GiftLogVo();
        // setData gives [first]; each prependData puts its batch in front, so the order is third,
        // second, first and first ends at index 2.
        adapter.setData(List.of(first));
        adapter.prependData(List.of(second));
        adapter.prependData(List.of(third));
        assertEquals(3, adapter.getCount());
        assertEquals(first, adapter.getItem(2));
    }

    @Test
    public void theRulesPageShowsTheServersPage() {
        SignRegularActivity activity = Robolectric.setupActivity(SignRegularActivity.class);
        idleUntil(() -> shadowOf((android.webkit.WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl() != null);
        // The rules page loads a URL built from this server's base URL.
        assertEquals(server.getBaseUrl() + "/page/signgohtml",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl());
        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScheduleWithMoreThanTwoDecimalsIsShownCutToCents() {
        SignedActivity activity = openSignIn();
        // Gson reads the unquoted keys. A money of 1.005 must show as 1.00, cut to cents, and
        // daySignGo 1 marks today as signed.
        SigngoScheduleVo schedule = new Gson().fromJson(
                "{count:3,money:1.005,downSignGoDayCount:4,daySignGo:1}", SigngoScheduleVo.class);
        // Calls the schedule callback directly, so no server round trip is involved.
        new ScheduleCallback(activity).onScheduleLoaded(schedule);
        assertEquals("1.00元", text(activity, R.id.tv_money));
        assertEquals("已签到", text(activity, R.id.tv_sign));
    }

    @Test
    public void aRefusedSignInShowsTheServersMessage() {
        SignedActivity activity = openSignIn();
        // Signed elsewhere today, after the page loaded its schedule.
        Answer<ResponseVo> done = new Answer<>();
        // The sign-in goes through a separate SigngoActionImpl, so the open page still thinks
        // today is unsigned and its button can be pressed; the server then refuses the second
        // sign-in.
        new SigngoActionImpl(activity).signIn(done);
        idleUntil(() -> done.done);

        activity.findViewById(R.id.tv_sign).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
    }
}
