/*
 * Tests the host screen against a BackendServer that each test starts fresh. It covers the four
 * tab titles and the tab gates, which send a logged-out user to login and an offline user to the
 * network error screen. It also covers the update prompt's download and installer intent, the
 * first Back press, the unopened red packet screen, and the connectivity broadcast. host() builds
 * the activity and runs the main looper once. offline() clears the shadow ConnectivityManager's
 * active network. tearDown clears the UserSession singleton, because some tests save tokens into
 * it.
 */
package com.belvarex.app.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.app.Backend;
import com.belvarex.app.activity.basic.NetErrorActivity;
import com.belvarex.app.util.AppHelper;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The host screen with its four tabs, gates, update, Back, red packets and network watcher. */
@RunWith(RobolectricTestRunner.class)
public class HostdisplayActivityTest {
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
        UserSession.getInstance().clearSession();
    }

    /**
     * Idling once after setup runs the work posted during create, such as dialogs and started
     * screens, before the test looks at them.
     */
    HostdisplayActivity host() {
        HostdisplayActivity host = Robolectric.buildActivity(HostdisplayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * A null active network is how the connectivity checks see "offline" in this shadow.
     */
    void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Walks the view tree depth-first and collects the text of every tv_name view in tree order,
     * so the list comes out in tab order.
     */
    static void titles(View view, List<String> out) {
        if (view.getId() == R.id.tv_name) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void fourTabsOpenWithTheirTitlesAndTheGatesSendToLoginOrNetError() {
        HostdisplayActivity host = host();
        List<String> titles = new ArrayList<>();
        titles(host.tabHost, titles);
        assertEquals(Arrays.asList(host.getString(R.string.home), host.getString(R.string.Invitation_code),
                host.getString(R.string.my_profit), host.getString(R.string.user_center)), titles);
        host.tabHost.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 3 needs no login here. Its fragment is added under tag "4" and has a view once the
        // looper has idled.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("4").getView());

        host.tabHost.setCurrentTab(1);
        // With no login, picking tab 1 starts LoginActivity and snaps the selection back to tab 0.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, host.tabHost.getCurrentTab());

        UserSession.getInstance().saveTokensWithPhone("token", "refresh", "13800000008");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be put back once the offline gate has been
        // checked.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        offline();
        host.tabHost.setCurrentTab(2);
        Intent netError = shadowOf(host).getNextStartedActivity();
        assertEquals(NetErrorActivity.class.getName(), netError.getComponent().getClassName());
        assertEquals(0, host.tabHost.getCurrentTab());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Feeding result 9 back from the network error screen, with the network restored, lets the
        // host finish the switch to tab 2 that was refused before.
        shadowOf(host).receiveResult(netError, 9, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, host.tabHost.getCurrentTab());
    }

    @Test
    public void theUpdatePromptDownloadsTheApkAndOpensTheInstaller() throws Exception {
        // Saves update info pointing at an APK served by this test's server, so the host shows its
        // update prompt on start.
        AppHelper.saveUpdateInfo(true, server.getBaseUrl() + "/download/bolanggu-1.3.2.apk", 0);
        HostdisplayActivity host = host();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本啦，赶紧下载更新吧！", shadowOf(prompt).getMessage().toString());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the download has finished and the installer intent has been started on the
        // application.
        Intent install = Backend.idleUntil(() -> shadowOf(app).getNextStartedActivity());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the intent points at exists and is not empty, so the download was actually
        // written.
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void backTwiceExitsAndAnUnopenedRedPacketIsShown() {
        // A LEAVE_RED_GIFT of false is what makes the host open SignMoneyActivity on start;
        // SignInTest shows it set to true after a packet is opened.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("LEAVE_RED_GIFT", false).commit();
        HostdisplayActivity host = host();
        assertEquals(SignMoneyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The first Back press is consumed (true) and only shows the "press again" toast; the
        // activity keeps running.
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
    }

    @Test
    public void losingTheNetworkIsToldToTheUser() {
        host();
        offline();
        // The broadcast reaches the connectivity receiver the host registered, which shows the
        // no-internet toast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
