/*
 * Tests the announcements screen against a BackendServer that each test starts fresh. It checks
 * that the first page of notices loads into the adapter, and that the list's load-more at the
 * bottom asks for the next page. It also checks that a failed page request leaves the list able to
 * ask again. The private complete and loading flags of LoadMoreListView are read by reflection
 * through flag.
 */
package com.belvarex.app.activity.home;

import static com.belvarex.app.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.belvarex.app.Backend;
import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.bolanggu.R;
import com.belvarex.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The announcements list, and its load more at the bottom. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {
    BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the named private Boolean field declared on LoadMoreListView from the given view. A
     * wrong name or failed access becomes an AssertionError, so the test fails right there.
     */
    private static boolean flag(Object view, String name) {
        try {
            Field field = LoadMoreListView.class.getDeclaredField(name);
            field.setAccessible(true);
            return (Boolean) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theNoticesShowAndTheBottomAsksForTheNextPage() {
        // visible() attaches the activity's window, so the list's views are laid out as on a
        // screen.
        ActivityController<AnnouncementActivity> controller =
                Robolectric.buildActivity(AnnouncementActivity.class).setup().visible();
        AnnouncementActivity activity = controller.get();
        // The server's first page holds three notices; the first row is checked for its title and
        // its trimmed description.
        idleUntil(() -> activity.adapter.getCount() == 3);
        View row = activity.adapter.getView(0, null, activity.noticeList);
        assertEquals("提现功能上线", ((TextView) row.findViewById(R.id.notic_title)).getText().toString());
        assertEquals("余额满1元即可提现到微信。", ((TextView) row.findViewById(R.id.notice_desc)).getText().toString().trim());
        assertEquals(1, activity.pageIndex);

        // The list rests at its bottom: the next page is asked for; it is empty, so the list is
        // complete and asks no more.
        activity.noticeList.onScrollStateChanged(activity.noticeList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> flag(activity.noticeList, "complete"));
        assertEquals(3, activity.adapter.getCount());
        // The empty second page adds no rows and leaves pageIndex at 1.
        assertEquals(1, activity.pageIndex);

        activity.findViewById(R.id.rl_notice_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedPageLetsTheBottomAskAgain() {
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().visible().get();
        idleUntil(() -> activity.adapter.getCount() == 3);
        // Stopping the server after the first page makes the bottom request fail.
        server.stop();
        activity.noticeList.onScrollStateChanged(activity.noticeList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(Backend.toast("请检查网络"));
        // After the failure, loading is back to false, so the next time the list rests at its
        // bottom it can ask again.
        assertFalse(flag(activity.noticeList, "loading"));
    }
}
