/*
 * Opens ShareActivity with a task page and thumbnail served by BackendServer, clicks a WeChat
 * target, and waits for the activity the share starts. That started intent must be for
 * WXEntryActivity, which finishes as soon as it is set up. Both a thumbnail that exists and one
 * that can't be fetched must lead to that answer.
 */
package com.belvarex.app.activity.basic;

import static com.belvarex.app.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvarex.bolanggu.R;
import com.belvarex.bolanggu.wxapi.WXEntryActivity;
import com.belvarex.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share sheet sends the page to WeChat once its thumbnail is fetched. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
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
     * Passes the task name, description, page URL and thumbnail URL as extras, then creates,
     * starts and resumes the activity.
     */
    private ShareActivity open(String imageUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("taskName", "分享新闻赚钱").putExtra("taskDescription", "转发给好友")
                .putExtra("taskUrl", server.getBaseUrl() + "/page/task").putExtra("imageUrl", imageUrl);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** WeChat's answer, handed back to the app's WXEntryActivity. */
    private static void weixinAnswers(ShareActivity share) {
        // The answer is started asynchronously, so the test waits for it before taking it.
        idleUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent answer = shadowOf(share).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The entry activity handles the answer and closes at once.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void sharingToAFriendSendsThePageWithItsThumbnail() {
        // A thumbnail the server can serve.
        ShareActivity share = open(server.getBaseUrl() + "/img/3070d0.png");
        share.findViewById(R.id.tv_wx_friend).performClick();
        // The sheet finishes right after the click, before the answer has come.
        assertTrue(share.isFinishing());
        weixinAnswers(share);
    }

    @Test
    public void aThumbnailThatCannotBeFetchedStillSharesToMoments() {
        // A thumbnail the server can't find; the share must still go through.
        ShareActivity share = open(server.getBaseUrl() + "/img/missing.png");
        share.findViewById(R.id.tv_wx_zone).performClick();
        weixinAnswers(share);
    }
}
