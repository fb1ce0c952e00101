/*
 * Drives the host activity's Home and Invitation tabs under Robolectric for a signed-in user
 * against the stub backend. The Home test covers the lists, the notice ticker, server pictures,
 * carousel timing and the pages the tab opens. The Invitation test covers the friend count, the
 * profits and the loaded web page. The helpers read a private handler by reflection, sample a
 * centre pixel to tell a server picture from none, and step the main looper 16 ms at a time. They
 * also record the circles the indicator draws to find the highlighted dot.
 */
package com.belvarex.app.fragment.home;

import static com.belvarex.app.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.api.net.HttpController;
import com.belvarex.app.Backend;
import com.belvarex.app.activity.home.AnnouncementActivity;
import com.belvarex.app.activity.home.HostdisplayActivity;
import com.belvarex.app.activity.home.SignedActivity;
import com.belvarex.app.activity.user.MentoringrelationshipActivity;
import com.belvarex.app.activity.user.QRCodeActivity;
import com.belvarex.app.adapter.BannerAdapter;
import com.belvarex.app.view.AutoScrollListView;
import com.belvarex.app.view.CircleFlowIndicator;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Home tab and the Invitation tab, in the app's host screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    BackendServer server;
    ActivityController<HostdisplayActivity> controller;
    HostdisplayActivity host;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Each test is a new start of the app: Volley's picture batch left pending by an earlier
        // test (its looper message dropped) would hold back every picture.
        Field loader = HttpController.class.getDeclaredField("imageLoader");
        loader.setAccessible(true);
        // The field is cleared before the host is built, since the host starts loading pictures as
        // soon as it is created.
        loader.set(HttpController.getInstance(), null);
        server = Backend.startSignedIn("13800000018");
        // setup() creates, starts and resumes the host, so the Home tab loads and its ticker
        // starts.
        controller = Robolectric.buildActivity(HostdisplayActivity.class).setup();
        host = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
        UserSession.getInstance().clearSession();
    }

    private String started() {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean ticking(AutoScrollListView ticker) throws ReflectiveOperationException {
        Field handler = AutoScrollListView.class.getDeclaredField("scrollHandler");
        handler.setAccessible(true);
        // The ticker counts as running while its handler holds a pending message with what 0.
        return ((android.os.Handler) handler.get(ticker)).hasMessages(0);
    }

    /** The colour in the middle of an image view's picture, or 0 while it has none. */
    private static int picture(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            // A placeholder, or no drawable at all, reads as 0. A wait on a picture colour
            // therefore keeps going until the bitmap arrives.
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Lets time pass frame by frame, so the carousel's snaps run to their end. */
    private static void advance(long millis) {
        // 5000 ms runs as 313 steps (t = 0, 16, … 4992), which is 5008 ms of looper time.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Draws the carousel's dots, checks their count, and returns the highlighted one. */
    private static int highlightedDot(CircleFlowIndicator indicator, int count) {
        List<float[]> circles = new ArrayList<>();
        indicator.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // Only the x position and the colour are kept, and they are enough to find the
                // highlighted dot.
                circles.add(new float[] {cx, paint.getColor()});
            }
        });
        // Each dot draws one circle, and then the highlight draws one more last. With 2 banners
        // that makes 3 circles, and the last one must have the highlight colour.
        assertEquals(count + 1, circles.size());
        assertEquals(0xFFE8453C, (int) circles.get(count)[1]);
        float spacing = circles.get(1)[0] - circles.get(0)[0];
        // If the dots sit at x 10 and 30, the spacing is 20. A highlight at 30 is then (30 − 10) /
        // 20, which gives dot 1.
        return Math.round((circles.get(count)[0] - circles.get(0)[0]) / spacing);
    }

    @Test
    public void theHomeTabShowsItsListsAndOpensItsPages() throws Exception {
        ShakeFragment home = (ShakeFragment) host.getSupportFragmentManager().findFragmentByTag("1");
        idleUntil(() -> home.viewFlow.getAdapter() != null && home.hotTaskList.getAdapter() != null
                && home.autoScrollList.getAdapter() != null && home.noviceGuidances.size() == 3);
        assertEquals(4, home.hotTaskList.getAdapter().getCount());
        // Three notices, two a row: the odd one out is paired with a blank.
        View second = home.announcementAdapter.getView(1, null, home.autoScrollList);
        assertEquals("", text(second, R.id.tv_announce_second));
        // Three notices fill two rows, so the second row's second slot is blank and its type label
        // is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.tv_announce_second_type).getVisibility());
        // The ticker runs while the tab is shown, and stops when the app goes to the background.
        assertTrue(ticking(home.autoScrollList));
        controller.pause();
        assertFalse(ticking(home.autoScrollList));
        // The server's pictures reach the first banner and the first hot task's icon. Volley hands
        // them over after a short delay, so time passes here, with the ticker stopped: under
        // Robolectric its smooth scroll would never end.
        idleUntil(() -> {
            // Each poll moves the looper 25 ms forward, so Volley's delayed handover gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            return picture(home.viewFlow.getSelectedView()) == 0xFFD04040
                    && picture(home.hotTaskList.getChildAt(0).findViewById(R.id.icon)) == 0xFFE05050;
        });
        // The carousel: a dot per banner; it flows every five seconds, and from the last banner
        // on to the first.
        assertEquals(2, home.viewFlow.getViewsCount());
        assertEquals(0, highlightedDot(home.flowIndicator, 2));
        advance(5000);
        assertEquals(1, highlightedDot(home.flowIndicator, 2));
        advance(5000);
        // After 5 s the second banner is shown, and after another 5 s the carousel wraps back to
        // the first.
        assertEquals(0, highlightedDot(home.flowIndicator, 2));
        assertEquals(0xFFD04040, picture(home.viewFlow.getSelectedView()));
        // The host is resumed before the clicks, so the pages open from a running screen.
        controller.resume();

        home.announceLayout.performClick();
        assertEquals(AnnouncementActivity.class.getName(), started());
        home.getView().findViewById(R.id.sign_tasks).performClick();
        assertEquals(SignedActivity.class.getName(), started());
    }

    @Test
    public void anEndlessCarouselWithNoBannersYetShowsNone() {
        ShakeFragment home = (ShakeFragment) host.getSupportFragmentManager().findFragmentByTag("1");
        home.viewFlow.setAdapter(new BannerAdapter(host).setInfinite(true));
        // An endless adapter with no banners must give the flow view no children.
        assertEquals(0, home.viewFlow.getChildCount());
    }

    @Test
    public void theInvitationTabShowsTheApprenticesProfit() {
        // The invite is added before the tab opens, so the tab's first load already counts the
        // friend.
        Backend.invite(server, "13800000019");
        ((android.widget.TabHost) host.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Idling runs the tab switch, so the fragment tagged "2" exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        InvitationFragment invitation = (InvitationFragment) host.getSupportFragmentManager().findFragmentByTag("2");
        idleUntil(() -> "1人".equals(invitation.friendNumText.getText().toString()));
        assertEquals("0.00", invitation.profitSumText.getText().toString());
        assertEquals("0.00", invitation.profitTodayText.getText().toString());
        idleUntil(() -> shadowOf((WebView) invitation.htmlView).getLastLoadedUrl() != null);
        // The tab's web view loads the invitation page from the stub server's base URL.
        assertEquals(server.getBaseUrl() + "/page/Invitationhtml",
                shadowOf((WebView) invitation.htmlView).getLastLoadedUrl());

        invitation.getView().findViewById(R.id.tv_qr_code).performClick();
        assertEquals(QRCodeActivity.class.getName(), started());
        invitation.getView().findViewById(R.id.tv_master_benefit).performClick();
        assertEquals(MentoringrelationshipActivity.class.getName(), started());
    }
}
