/*
 * Runs BeiduoPlatform on Robolectric: offers are fetched and parsed, a download and a sign-in pay
 * the user, and money calls answer through their listeners. setAppId comes first and setUserId
 * comes before any money call. Most answers arrive on the main looper, so a single idle() is
 * enough. The download reward takes longer and is polled with Backend.idleUntil. The second test
 * checks how setAppId treats the age of the config file it writes.
 */
package com.bb.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bb.dd.launch.ConfigFile;
import com.belvarex.app.Backend;
import com.bb.dd.listener.IAddListener;
import com.bb.dd.listener.IGetListener;
import com.bb.dd.listener.IReduceListener;
import com.bb.dd.listener.IRequestSourceListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeiduoPlatformTest {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** Keeps the last result of a money call ("ok 12" or "failed"). */
    static class Money implements IAddListener, IGetListener, IReduceListener {
        final AtomicReference<String> last = new AtomicReference<>();
        public void addSuccess(int balance) { last.set("ok " + balance); }
        public void addFailed(String message) { last.set("failed"); }
        public void getSuccess(int balance) { last.set("ok " + balance); }
        public void getFailed(String message) { last.set("failed"); }
        public void reduceSuccess(int balance) { last.set("ok " + balance); }
        public void reduceFailed(String message) { last.set("failed"); }
    }

    /**
     * One pass of the main looper, for answers already queued on it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uses a new Money each time, so an earlier answer can't be read back; it gives null if the
     * balance has not arrived after one idle.
     */
    private static String balance() {
        Money money = new Money();
        BeiduoPlatform.getMoney(money);
        idle();
        return money.last.get();
    }

    @Test
    public void offersAreListedPaidAndMoneyAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Must come before the source request, which the tests only make after it.
        BeiduoPlatform.setAppId(app, "appid", "secret");
        final AtomicReference<JSONObject> source = new AtomicReference<>();
        BeiduoPlatform.getOfferSource(new IRequestSourceListener() {
            public void requestSuccess(JSONObject content) { source.set(content); }
            public void requestFailed(String message) { }
        });
        idle();
        // Offers and sign rules are both parsed from the same source JSON.
        List offers = WallAdCell.getAdList(source.get());
        List signs = WallAdSignCell.getAdSignList(source.get());
        WallAdCell offer = (WallAdCell) offers.get(0);
        // The offer's secretParam is the key that downAd takes below.
        assertEquals("bd-1", offer.secretParam);
        assertEquals(1, ((List) offer.signRules).size());
        // An answer with no offers at all gives no offers.
        assertTrue(WallAdCell.getAdList(new JSONObject("{\"signlist\": []}")).isEmpty());

        BeiduoPlatform.setUserId("u1");
        // A new user starts with a balance of 0.
        assertEquals("ok 0", balance());
        BeiduoPlatform.downAd(activity, offer.secretParam);
        // The download reward arrives later than one looper pass, so the balance is polled until
        // it leaves "ok 0".
        Backend.idleUntil(() -> !"ok 0".equals(balance()));
        assertEquals("ok 12", balance());

        // A sign-in on the first sign rule adds 2: 12 becomes 14.
        BeiduoPlatform.signAd(activity, ((WallAdSignCell) signs.get(0)).getSignKey());
        idle();
        assertEquals("ok 14", balance());

        // Adding and taking money answer through their listeners.
        Money added = new Money();
        // Both calls are in flight together, so the test only waits for each listener to hear an
        // answer, not for particular balances.
        BeiduoPlatform.addMoney(6, added);
        Money reduced = new Money();
        BeiduoPlatform.reduceMoney(5, reduced);
        Backend.idleUntil(() -> added.last.get() != null && reduced.last.get() != null);

        BeiduoPlatform.showOfferWall(activity);
        idle();
        // The offer wall appears as an AlertDialog.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** setAppId registers again (rewrites the config) only when it is older than three days. */
    @Test
    public void configIsRegisteredAgainOnlyAfterThreeDays() {
        Application app = RuntimeEnvironment.getApplication();
        File config = ConfigFile.getConfigFile(app);
        BeiduoPlatform.setAppId(app, "appid", "secret");
        assertTrue(config.exists());

        // Truncated to whole seconds, so the comparison holds where the file system keeps
        // modification times only to the second.
        long twoDaysAgo = (System.currentTimeMillis() - 2 * DAY) / 1000 * 1000;
        config.setLastModified(twoDaysAgo);
        BeiduoPlatform.setAppId(app, "appid", "secret");
        // Two days is under the limit, so the file was not rewritten and keeps its time.
        assertEquals(twoDaysAgo, config.lastModified());

        // Four days is over three, so setAppId rewrites the file and its time moves to now.
        config.setLastModified(System.currentTimeMillis() - 4 * DAY);
        BeiduoPlatform.setAppId(app, "appid", "secret");
        assertTrue(System.currentTimeMillis() - config.lastModified() < DAY);
    }
}
