/*
 * Tests the login screen for a phone that Account registers fresh before each test. The live
 * session and the saved user are cleared first, so every login starts from nothing. tap fills in
 * both fields and presses the login button. The tests cover a successful login, closing login
 * after a registration it opened, the local format and empty checks, and the server's
 * wrong-password, refusal and no-network paths.
 */
package com.belvarex.app.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvarex.app.Backend;
import com.belvarex.app.activity.Account;
import com.belvarex.app.activity.basic.WarningDialog;
import com.belvarex.app.util.UserUtil;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Login and its error paths, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    static final String PHONE = "13800000004";

    Account account;
    LoginActivity login;

    @Before
    public void setUp() {
        account = new Account();
        account.register(PHONE, "");
        UserSession.getInstance().clearSession();
        // Both the live session and the saved user record are cleared; otherwise the
        // registration's saved tokens would already count as logged in.
        UserUtil.clearUser();
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void tearDown() {
        account.stop();
    }

    void tap(String phone, String password) {
        login.usernameInput.setText(phone);
        login.passwordInput.setText(password);
        login.findViewById(R.id.login_login).performClick();
    }

    @Test
    public void loginSavesTokensLoadsTheUserAndCloses() {
        tap(PHONE, "secret1");
        Backend.idleUntil(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
        // The saved user record keeps the phone in slot 0 and the access token in slot 1, the same
        // token the session holds.
        assertEquals(PHONE, UserUtil.getUser()[0]);
        assertEquals(UserSession.getInstance().getAccessToken(), UserUtil.getUser()[1]);
    }

    @Test
    public void registeringFromLoginClosesBoth() {
        login.findViewById(R.id.login_register).performClick();
        // Register is started for a result, and result 2 (what RegisterActivity sets after
        // registering) makes login finish too.
        Intent register = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        shadowOf(login).receiveResult(register, 2, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginErrorsShowTheirMessage() {
        // A too-short phone and an empty password are refused locally, so their toasts are there
        // at once without idling.
        tap("1380000", "secret1");
        assertEquals("电话号码格式不对", ShadowToast.getTextOfLatestToast());
        tap(PHONE, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        tap(PHONE, "wrong");
        Backend.idleUntil(Backend.toast("密码错误"));
        // The button is enabled again after the server refuses the password.
        assertTrue(login.findViewById(R.id.login_login).isEnabled());

        account.server.refuse(PHONE, "账号已被冻结");
        tap(PHONE, "secret1");
        // peek leaves the intent queued, so the next getNextStartedActivity still returns it to
        // read the extra.
        Backend.idleUntil(() -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(WarningDialog.class.getName());
        });
        // The "info" extra carries the server's refusal message to WarningDialog.
        assertEquals("账号已被冻结", shadowOf(login).getNextStartedActivity().getStringExtra("info"));

        account.server.stop();
        tap(PHONE, "secret1");
        Backend.idleUntil(Backend.toast("请检查网络"));
    }
}
