package com.belvarex.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.provider.Settings;

import com.belvarex.app.util2.UserUtil;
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
    static final String PHONE = "13800000001";
    static final String PASSWORD = UserUtil.md5("secret1");

    BackendServer server;
    UserAction users;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // A refresh left waiting by an earlier test's screen (its main looper is gone) holds the flag.
        UserSession.getInstance().setLoading(false);
        // A device has an Android id (the login's imei falls back to it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        users = new UserAction(RuntimeEnvironment.getApplication());
        Answer<UserVo> code = new Answer<>();
        users.loginByToken(PHONE, code);
        code.await();
        Answer<UserVo> register = new Answer<>();
        users.bindAccount(PHONE, server.smsCode(PHONE), PASSWORD, "", register);
        assertEquals(null, register.await().message);
        UserSession.getInstance().clearSession();
        UserUtil.clearUser();
    }

    @After
    public void tearDown() {
        server.stop();
        UserSession.getInstance().clearSession();
    }

    @Test
    public void loginStoresTheTokensAndLoadsTheUser() throws Exception {
        Answer<UserVo> login = new Answer<>();
        users.login(PHONE, PASSWORD, login);

        UserVo user = login.await().data;
        assertNotNull(login.code + " " + login.message, user);
        assertEquals(user.getId(), UserSession.getInstance().getUserId());
        assertEquals(UserSession.getInstance().getAccessToken(), UserUtil.getUser()[1]);
        assertEquals(UserSession.getInstance().getRefreshToken(), UserUtil.getUser()[2]);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestGoesThrough() throws Exception {
        Answer<UserVo> login = new Answer<>();
        users.login(PHONE, PASSWORD, login);
        login.await();
        String expired = UserSession.getInstance().getAccessToken();
        server.expireTokens();

        Answer<UserVo> info = new Answer<>();
        users.getUserInfo(PHONE, info);

        assertEquals(PHONE, info.await().data.getPhoneNum());
        assertNotEquals(expired, UserSession.getInstance().getAccessToken());
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() throws Exception {
        String other = "13800000002";
        Answer<UserVo> code = new Answer<>();
        users.loginByToken(other, code);
        code.await();
        String wrong = server.smsCode(other).equals("000000") ? "111111" : "000000";

        Answer<UserVo> register = new Answer<>();
        users.bindAccount(other, wrong, PASSWORD, "", register);

        assertEquals(400, register.await().code);
        assertEquals("验证码错误", register.message);
        assertEquals(null, UserSession.getInstance().getAccessToken());
    }
}
