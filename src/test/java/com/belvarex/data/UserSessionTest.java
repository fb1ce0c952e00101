/*
 * Steps the UserSession singleton through token states. It counts as logged in only with a user,
 * both tokens and no failed-refresh mark. The @After clears both the session and that mark because
 * the singleton outlives each test.
 */
package com.belvarex.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvarex.app.vo.UserVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @After
    public void clear() {
        UserSession.getInstance().clearSession();
        UserSession.getInstance().clearRefreshFailed();
    }

    @Test
    public void loggedInNeedsBothTokensAUserAndNoFailedRefresh() {
        UserSession session = UserSession.getInstance();
        UserVo user = new UserVo();
        user.setId("u1");
        session.setUser(user);
        // A null refresh token keeps the session logged out even though a user and an access token
        // are set.
        session.saveTokensWithPhone("a", null, "13800000000");
        assertFalse(session.isLoggedIn());
        session.saveTokens("a", "r");
        assertTrue(session.isLoggedIn());
        session.markRefreshFailed();
        assertFalse(session.isLoggedIn());
        session.saveTokens("a2", "r2");
        assertTrue(session.isLoggedIn());
        session.clearSession();
        assertFalse(session.isLoggedIn());
    }
}
