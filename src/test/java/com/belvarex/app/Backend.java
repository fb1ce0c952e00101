package com.belvarex.app;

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

import java.util.function.BooleanSupplier;

/** Test helper: the replacement backend with one registered, logged-in user. */
public final class Backend {
    static final String PASSWORD = UserUtil.md5("secret1");

    private Backend() {
    }

    /** Starts the server and registers and logs in the given phone, as the app's login does. */
    public static BackendServer startSignedIn(String phone) {
        BackendServer server = BackendServer.start();
        // The login's imei falls back to the Android id, which Robolectric doesn't have.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        register(server, phone, "");
        return server;
    }

    /** Registers a friend with the logged-in user's invite code (1.00 for the user), then logs the user back in. */
    public static void invite(BackendServer server, String friendPhone) {
        String phone = UserSession.getInstance().getPhone();
        register(server, friendPhone, UserSession.getInstance().getShareCode());
        login(phone);
    }

    private static void register(BackendServer server, String phone, String inviteCode) {
        UserAction users = new UserAction(RuntimeEnvironment.getApplication());
        Done<UserVo> code = new Done<>();
        users.loginByToken(phone, code);
        idleUntil(() -> code.done);
        Done<UserVo> register = new Done<>();
        users.bindAccount(phone, server.smsCode(phone), PASSWORD, inviteCode, register);
        idleUntil(() -> register.done);
        login(phone);
    }

    private static void login(String phone) {
        Done<UserVo> login = new Done<>();
        new UserAction(RuntimeEnvironment.getApplication()).login(phone, PASSWORD, login);
        idleUntil(() -> login.done);
        assertTrue("not logged in", UserSession.getInstance().isLoggedIn());
    }

    /** Runs the main looper until the condition holds (Volley answers through it). */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets pending requests answer, for checks that something did not happen. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A callback that only notes that the answer came, and what failed. */
    public static class Done<T> extends ApiCallback<T> {
        public volatile boolean done;
        public String failure;

        @Override
        public void onSuccess(T data) {
            done = true;
        }

        @Override
        public void onFailure(int code, String message) {
            failure = message;
            done = true;
        }
    }
}
