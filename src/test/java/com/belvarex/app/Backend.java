/*
 * Shared setup for tests that need a logged-in user: it starts BackendServer and registers and
 * logs in through the app's own UserAction, so the session holds real tokens. Everything is
 * asynchronous through Volley and the main looper, so each step is awaited with idleUntil before
 * the next begins. The other helpers find views, wait for a toast, or let the looper run when
 * nothing is expected to happen.
 */
package com.belvarex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.action.Answer;
import com.belvarex.action.UserAction;
import com.belvarex.app.util.UserUtil;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Test helper: the replacement backend with one registered, logged-in user. */
public final class Backend {
    /**
     * The MD5 hash of "secret1", computed once; the app's login is given the hashed form.
     */
    static final String PASSWORD = UserUtil.md5("secret1");

    private Backend() {
    }

    /** Starts the server and registers and logs in the given phone, as the app's login does. */
    public static BackendServer startSignedIn(String phone) {
        BackendServer server = BackendServer.start();
        signIn(server, phone);
        return server;
    }

    /** Registers and logs in the given phone on a running server, as the app's login does. */
    public static void signIn(BackendServer server, String phone) {
        // An empty invite code registers the user without a referrer.
        register(server, phone, "");
    }

    /** Registers a friend with the logged-in user's invite code (1.00 for the user), then logs the user back in. */
    public static void invite(BackendServer server, String friendPhone) {
        // Registering the friend logs the friend in, so the user's phone is read first to log the
        // user back in afterwards.
        String phone = UserSession.getInstance().getPhone();
        register(server, friendPhone, UserSession.getInstance().getShareCode());
        login(phone);
    }

    /**
     * Registers the phone with the server's SMS code (password secret1) and the invite code, then
     * logs it in as the app's login does, which saves its tokens; returns the user.
     */
    public static UserVo register(BackendServer server, String phone, String inviteCode) {
        // The login's imei falls back to the Android id, which Robolectric doesn't have.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        UserAction users = new UserAction(RuntimeEnvironment.getApplication());
        Answer<UserVo> code = new Answer<>();
        // The server only has an SMS code for the phone after this request; smsCode reads it for
        // the next step.
        users.sendRegisterCode(phone, code);
        idleUntil(() -> code.done);
        Answer<UserVo> register = new Answer<>();
        users.register(phone, server.smsCode(phone), PASSWORD, inviteCode, register);
        idleUntil(() -> register.done);
        // Registering alone does not fill the session; login saves the tokens.
        return login(phone);
    }

    private static UserVo login(String phone) {
        Answer<UserVo> login = new Answer<>();
        new UserAction(RuntimeEnvironment.getApplication()).login(phone, PASSWORD, login);
        idleUntil(() -> login.done);
        // Fails the test at once if the login left no session.
        assertTrue("not logged in", UserSession.getInstance().isLoggedIn());
        return login.data;
    }

    /**
     * Runs the main looper (Volley answers through it) until the condition gives a value other
     * than null or false, and returns that value.
     */
    public static <T> T idleUntil(Callable<T> condition) {
        // Up to 2000 rounds of one looper pass and a 10 ms sleep, so at least 20 seconds pass
        // before a timeout. Any exception from the condition or the sleep is rethrown as an
        // AssertionError.
        try {
            for (int i = 0; i < 2000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                T value = condition.call();
                // One check fits both kinds of condition: a Callable<Boolean> waits while it gives
                // false, and an object condition waits while it gives null.
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    /** The first view of the type in root's tree (root included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A wait for the toast that shows this text. */
    public static Callable<Boolean> toast(String text) {
        // Only the latest toast counts; an older toast with this text does not match.
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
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
}
