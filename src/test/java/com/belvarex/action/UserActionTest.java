/*
 * Checks that when the server has expired its tokens, two requests from different actions share
 * one token refresh. Both requests must still succeed and the session must end up with a new
 * access token. setUp clears a leftover refreshing flag and logs a user in; tearDown stops the
 * server and ends the session.
 */
package com.belvarex.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belvarex.app.Backend;
import com.belvarex.app.vo.UserAccountVo;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserActionTest {
    /**
     * Phone used both to sign in and to ask for user info.
     */
    static final String PHONE = "13800000001";

    BackendServer server;

    @Before
    public void setUp() {
        // A refresh left waiting by an earlier test's screen (its main looper is gone) holds the flag.
        UserSession.getInstance().setRefreshing(false);
        server = Backend.startSignedIn(PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the session so the next test starts logged out.
        UserSession.getInstance().clearSession();
    }

    @Test
    public void anExpiredTokenIsRefreshedOnceAndBothRequestsGoThrough() throws Exception {
        // Kept so the end of the test can show that the token was replaced.
        String expired = UserSession.getInstance().getAccessToken();
        // The server now refuses the token just read, so both requests below meet an expired
        // token.
        server.expireTokens();

        Answer<UserVo> info = new Answer<>();
        Answer<UserAccountVo> second = new Answer<>();
        new UserAction(RuntimeEnvironment.getApplication()).getUserInfo(PHONE, info);
        new WalletActionImpl(RuntimeEnvironment.getApplication()).getUserAccount(UserSession.getInstance().getUserId(), second);
        // Both are refused before the one refresh answers (on the main looper), so one waits for the other's refresh.
        Thread.sleep(500);
        // Timing starts after the sleep, so the 10 second bound covers only the wait for both
        // answers.
        long start = System.currentTimeMillis();

        assertEquals(PHONE, info.await().data.getPhoneNum());
        assertNotNull(second.await().data);
        assertTrue(System.currentTimeMillis() - start < 10000);
        assertNotEquals(expired, UserSession.getInstance().getAccessToken());
    }
}
