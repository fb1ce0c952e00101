/*
 * Checks two background tasks under Robolectric. CacheCleanTask must empty an AdCache folder on
 * external storage, including a nested folder, and store the time of the clean under
 * "lastCleanTime" in the preferences it is given. RetryTask is handed a request that a local
 * BackendServer refused, and must send it again. The test sees the resend because the server then
 * issues a code. Only the retry test starts a server, and teardown stops it.
 */
package com.jalnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.belvarex.stub.backend.BackendServer;

import org.junit.After;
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
    /**
     * Stays null in the cache test, which starts no server.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void cacheCleanEmptiesTheAdCacheAndRemembersWhen() throws Exception {
        File cache = new File(Environment.getExternalStorageDirectory(), "AdCache");
        // The nested folder makes the clean recurse. A count of zero at the end means img itself
        // was removed too, not just its file.
        new File(cache, "img").mkdirs();
        new FileOutputStream(new File(cache, "a.png")).close();
        new FileOutputStream(new File(cache, "img/b.png")).close();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", Context.MODE_PRIVATE);
        long before = System.currentTimeMillis();

        // Runs on the test thread with null as the first argument. The asserts right after it rely
        // on run() having written the folder and the preference before it returns.
        new CacheCleanTask(null, prefs).run();

        assertEquals(0, cache.listFiles().length);
        long when = prefs.getLong("lastCleanTime", 0);
        // The stored time must lie between the moments taken before and after run(), so it was
        // stamped during the run. The default 0 of a missing key fails this check.
        assertTrue(when >= before && when <= System.currentTimeMillis());
    }

    @Test
    public void retrySendsTheFailedRequestAgain() throws Exception {
        // A reset code is refused to a phone not registered yet, and sent once it is.
        server = BackendServer.start();
        String phone = "13800000042";
        String request = "{\"phoneNum\":\"" + phone + "\"}";
        // post only constructs the task, yet the server's state changes on the next calls, so
        // building the task sends the request at once.
        AdNetworkClient.AdRequestTask failed = post(request, "/passwordSecurityCode");
        assertNull(failed.response);
        // Asks for a registration code, which the server then holds for this phone and returns
        // through smsCode for the register call.
        post(request, "/registSecurityCode");
        post("{\"phoneNum\":\"" + phone + "\",\"password\":\"p\",\"securiteCode\":\"" + server.smsCode(phone) + "\"}",
                "/register");
        assertNull(server.smsCode(phone)); // registering used up the code

        // Resends the failed request to /passwordSecurityCode. The phone is now registered, so the
        // server keeps a fresh code, and a non-null code below shows the request reached it again.
        new RetryTask(failed).run();

        assertNotNull(server.smsCode(phone));
    }

    /**
     * Every request goes to the server's base URL with POST, AdNetworkClient.MAX_ATTEMPTS and a
     * last argument of byte 0.
     */
    private AdNetworkClient.AdRequestTask post(String content, String path) {
        return new AdNetworkClient.AdRequestTask(
                content, server.getBaseUrl() + path, "POST", AdNetworkClient.MAX_ATTEMPTS, (byte) 0);
    }
}
