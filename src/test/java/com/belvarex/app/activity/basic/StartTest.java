/*
 * Runs the app's start path under Robolectric against a BackendServer that each test starts fresh.
 * It covers the splash screen restoring a saved login and the system parameter, and the delayed
 * hand-off to the guide on first start and to the host screen after that. It also covers Back
 * cancelling that hand-off, the guide's four pages, the network error screen's refresh result, and
 * a refused account being logged out behind a warning. Background work is awaited with
 * Backend.idleUntil. The three-second splash delay is passed by moving the main looper's clock
 * forward. tearDown stops the server and clears the UserSession singleton, so no login carries
 * into the next test.
 */
package com.belvarex.app.activity.basic;

import static com.belvarex.app.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.app.Backend;
import com.belvarex.app.activity.home.HostdisplayActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.UserUtil;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Start, guide, network error screen and warning dialog, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The phone that registerSavedUser registers on this test's server; the restored session's
     * phone is later compared with it.
     */
    static final String PHONE = "13800000007";

    BackendServer server;
    Application app;

    @Before
    public void setUp() {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        // UserSession.getInstance is one shared object, so a session left here would still be
        // logged in for the next test in the same process.
        UserSession.getInstance().clearSession();
    }

    /** Registers PHONE through the app's own account calls; its tokens stay saved as after a login. */
    void registerSavedUser() throws Exception {
        // Registering with the app's own calls leaves the user record in UserUtil storage, with
        // the access token in slot 1, as the next line checks.
        Backend.register(server, PHONE, "");
        assertNotNull(UserUtil.getUser()[1]);
        // Only the live session is cleared and the saved user record is kept, so any login the
        // splash screen shows must come from restoring that record.
        UserSession.getInstance().clearSession();
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    SplashScreenActivity launch() {
        // Resolving the launcher intent through the package manager checks that the manifest
        // really names SplashScreenActivity as launcher, rather than just building the class
        // directly.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartRestoresTheLoginAndShowsTheGuideAfterThreeSeconds() throws Exception {
        registerSavedUser();
        SplashScreenActivity splash = launch();

        // Waits for all three start-up loads: the restored user id, the system parameter and the
        // update flag; the splash answers them in no fixed order.
        idleUntil(() -> UserSession.getInstance().getUserId() != null && AppHelper.getSystemParam() != null
                && AppHelper.isUpdateNeeded());
        assertEquals(PHONE, UserSession.getInstance().getPhone());
        assertEquals("100", AppHelper.getSystemParam());
        // Nothing may start before the delay runs out, even though every load is already done.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Moving the main looper three seconds ahead runs the posted hand-off; on this first start
        // it opens the guide and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch in the same process goes straight to the host screen, so the first
        // start's guide is not shown again.
        SplashScreenActivity second = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HostdisplayActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWithinThreeSecondsOpensNoNextScreen() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Back is pressed and the activity is torn down to destroy before the three seconds pass;
        // idling past the delay afterwards must start nothing, so the posted hand-off is dropped.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void guideShowsFourPagesWithDotsAndStartOpensTheHost() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());

        // Jumping to the last of the four pages (index 3) lights the pageend dot and turns page3
        // off, so the last page's dot is pageend.
        pager.setCurrentItem(3);
        assertEquals(R.drawable.guide_p_on, shadowOf(((ImageView) guide.findViewById(R.id.pageend)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.guide_p_off, shadowOf(((ImageView) guide.findViewById(R.id.page3)).getDrawable()).getCreatedFromResId());

        // The start button is looked up in the last page's view held in guide.guideViewEnd.
        guide.guideViewEnd.findViewById(R.id.startBtn).performClick();
        assertEquals(HostdisplayActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void refreshOnTheNetworkErrorScreenLoadsTheUserAndAnswers9() throws Exception {
        registerSavedUser();
        // Copies the saved access and refresh tokens (slots 1 and 2) into the session, so the
        // refresh has tokens to use but no user loaded yet.
        UserSession.getInstance().saveTokensWithPhone(UserUtil.getUser()[1], UserUtil.getUser()[2], PHONE);
        NetErrorActivity screen = Robolectric.buildActivity(NetErrorActivity.class).setup().get();

        screen.findViewById(R.id.rl_refresh).performClick();
        idleUntil(screen::isFinishing);
        // Result code 9 is the one HostdisplayActivityTest feeds back to the host screen to finish
        // the tab switch that was held up by the network error.
        assertEquals(9, shadowOf(screen).getResultCode());
        assertEquals(PHONE, UserSession.getInstance().getPhone());
        assertNotNull(UserSession.getInstance().getUserId());
    }

    @Test
    public void aRefusedAccountGetsTheWarningAndIsLoggedOut() throws Exception {
        registerSavedUser();
        // From now on the server refuses this phone and answers with the given message.
        server.refuse(PHONE, "账号异常，已被冻结");
        SplashScreenActivity splash = launch();

        // The saved access token going null marks the forced logout; the warning screen is started
        // on the same path.
        idleUntil(() -> UserUtil.getUser()[1] == null);
        Intent warning = shadowOf(splash).getNextStartedActivity();
        assertEquals(WarningDialog.class.getName(), warning.getComponent().getClassName());
        assertNull(UserSession.getInstance().getAccessToken());

        // Building the dialog from the captured intent passes on its extras, which is how the
        // refusal text reaches tv_content.
        WarningDialog dialog = Robolectric.buildActivity(WarningDialog.class, warning).setup().get();
        assertEquals("账号异常，已被冻结", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_over).performClick();
        assertEquals(HostdisplayActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }
}
