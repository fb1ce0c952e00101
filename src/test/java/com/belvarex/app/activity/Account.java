/*
 * Starts BackendServer as soon as it is constructed and gives the device an Android id. It also
 * clears any session and stored user, so each test begins logged out. register and login go
 * through the app's own UserAction and wait for the answer. stop shuts the server and clears the
 * session again.
 */
package com.belvarex.app.activity;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.belvarex.action.Answer;
import com.belvarex.action.UserAction;
import com.belvarex.app.Backend;
import com.belvarex.app.util.UserUtil;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the backend stand-in and accounts made on it. */
public class Account {
    /**
     * Field initialisers run before the constructor body, so the server is up before the session
     * is cleared.
     */
    public final BackendServer server = BackendServer.start();

    public Account() {
        // A device has an Android id (the login's imei falls back to it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        UserSession.getInstance().clearSession();
        UserUtil.clearUser();
    }

    /** Registers the phone (with the server's SMS code, password secret1) and leaves it logged in; returns the user. */
    public UserVo register(String phone, String invite) {
        return Backend.register(server, phone, invite);
    }

    /** Logs the phone in through the app's own login, as the login screen does. */
    public UserVo login(String phone, String password) {
        // The plain password is hashed here, as the login screen would pass it.
        Answer<UserVo> login = new Answer<>();
        new UserAction(RuntimeEnvironment.getApplication()).login(phone, UserUtil.md5(password), login);
        login.await();
        // Answer leaves code at 0 and message at null on success, so any failure fails the test
        // with its code and text.
        assertTrue(login.code + " " + login.message, login.code == 0 && login.message == null);
        return login.data;
    }

    public void stop() {
        server.stop();
        UserSession.getInstance().clearSession();
        UserUtil.clearUser();
    }
}
