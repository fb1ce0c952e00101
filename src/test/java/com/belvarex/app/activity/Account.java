package com.belvarex.app.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.belvarex.action.UserAction;
import com.belvarex.api.ApiCallback;
import com.belvarex.app.util2.UserUtil;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Test helper: the backend stand-in, accounts made on it, and waiting for the screens' requests. */
public class Account {
    public final BackendServer server = BackendServer.start();

    public Account() {
        // A device has an Android id (the login's imei falls back to it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        UserSession.getInstance().clearSession();
        UserUtil.clearUser();
    }

    /** Registers the phone (with the server's SMS code) and leaves it logged in; returns the user. */
    public UserVo register(String phone, String password, String invite) {
        UserAction users = new UserAction(RuntimeEnvironment.getApplication());
        Result code = new Result();
        users.loginByToken(phone, code);
        await(code);
        Result registered = new Result();
        users.bindAccount(phone, server.smsCode(phone), UserUtil.md5(password), invite, registered);
        await(registered);
        Result info = new Result();
        users.getUserInfo(phone, info);
        await(info);
        UserSession.getInstance().setUser(info.user);
        return info.user;
    }

    /** Logs the phone in through the app's own login, as the login screen does. */
    public UserVo login(String phone, String password) {
        Result login = new Result();
        new UserAction(RuntimeEnvironment.getApplication()).login(phone, UserUtil.md5(password), login);
        await(login);
        return login.user;
    }

    public void stop() {
        server.stop();
        UserSession.getInstance().clearSession();
        UserUtil.clearUser();
    }

    /** Runs the main looper while Volley's threads work, until the condition holds. */
    public static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 1000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting for the screen");
    }

    private static void await(final Result r) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return r.done;
            }
        });
        assertTrue(r.message, r.message == null);
    }

    static class Result extends ApiCallback<UserVo> {
        volatile boolean done;
        UserVo user;
        String message;

        @Override
        public void onSuccess(UserVo response) {
            user = response;
            done = true;
        }

        @Override
        public void onFailure(int code, String response) {
            message = code + " " + response;
            done = true;
        }
    }
}
