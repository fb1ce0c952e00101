package com.jalnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.jd.jdadsdk.TestAdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JalnotraTasksTest {

    @Test
    public void cacheCleanEmptiesTheAdCacheAndRemembersWhen() throws Exception {
        File cache = new File(Environment.getExternalStorageDirectory(), "AdCache");
        new File(cache, "img").mkdirs();
        new FileOutputStream(new File(cache, "a.png")).close();
        new FileOutputStream(new File(cache, "img/b.png")).close();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", Context.MODE_PRIVATE);
        long before = System.currentTimeMillis();

        new CacheCleanTask(null, prefs).run();

        assertEquals(0, cache.listFiles().length);
        long when = prefs.getLong("lastCleanTime", 0);
        assertTrue(when >= before && when <= System.currentTimeMillis());
    }

    @Test
    public void retrySendsTheFailedRequestAgain() throws Exception {
        TestAdServer server = new TestAdServer();
        try {
            server.failures = 1;
            String request = "{\"imp\":[{\"tagid\":\"t\",\"native\":{\"count\":1}}]}";
            AdNetworkClient.AdRequestTask failed =
                    new AdNetworkClient.AdRequestTask(request, server.url(), "POST", AdNetworkClient.MAX_ATTEMPTS, (byte) 0);
            assertEquals(null, failed.response);

            new RetryTask(failed).run();

            assertEquals(2, server.bodies.size());
            assertEquals(request, server.bodies.get(1));
            assertEquals("POST", server.exchanges.get(1).getRequestMethod());
        } finally {
            server.stop();
        }
    }
}
