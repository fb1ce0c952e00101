/*
 * Drives registration, the user agreement page and the two-page password reset through their
 * views, as a user would, and checks the alert or toast each error path shows. Each test gets a
 * new Account, reaches its server as account.server, and stops it in tearDown.
 * account.server.smsCode reads the code the server issued, so a test can type the right code or
 * one that surely differs from it. Steps that wait on the server are awaited with
 * Backend.idleUntil, on conditions such as a button being enabled, the activity finishing, or a
 * given alert message showing.
 */
package com.belvarex.app.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.belvarex.app.Backend;
import com.belvarex.app.activity.Account;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Register, the agreement page and the password reset, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    static final String PHONE = "13800000002";

    Account account;

    @Before
    public void setUp() {
        account = new Account();
    }

    @After
    public void tearDown() {
        account.stop();
    }

    /**
     * Returns a condition for idleUntil, or for a direct call(), that is true once the latest
     * alert dialog exists and its message equals the text. The null check comes first because
     * there is no latest dialog before any has been shown. Only the latest dialog counts.
     */
    static Callable<Boolean> alert(final String message) {
        return () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Sends the code for the phone and waits until Next is enabled. */
    static void sendCode(View sendButton, View nextButton) {
        // Next becoming enabled is taken as the sign that the send-code request has been answered.
        sendButton.performClick();
        Backend.idleUntil(nextButton::isEnabled);
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndCloses() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        assertEquals(View.GONE, register.inviteCodeInput.getVisibility()); // a "_no_code" channel
        register.phoneInput.setText(PHONE);
        sendCode(register.sendCodeButton, register.nextButton);
        // After a send, the button shows a 60-second countdown. Idling the main looper for 61
        // seconds runs it out and brings back the resend label.
        assertEquals("60秒后重新获取", register.sendCodeButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", register.sendCodeButton.getText().toString());

        // Types the code the server issued for PHONE, so the registration is accepted.
        register.codeInput.setText(account.server.smsCode(PHONE));
        register.passwordInput.setText("secret1");
        register.nextButton.performClick();
        Backend.idleUntil(register::isFinishing);

        // Result 2 is the code that LoginScreenTest sends back to LoginActivity to make it close
        // as well.
        assertEquals(2, shadowOf(register).getResultCode());
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals(PHONE, UserSession.getInstance().getPhone());
    }

    @Test
    public void agreementLinkOpensTheAssetPage() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // Here R.id.useragreement is the link in the register layout; in the agreement layout
        // below, the same id is the WebView.
        register.findViewById(R.id.useragreement).performClick();
        Intent page = shadowOf(register).getNextStartedActivity();
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, page).setup().get();
        WebView web = (WebView) agreement.findViewById(R.id.useragreement);
        // The page is loaded from the packaged assets, and reading that asset file checks that the
        // bundled text is the agreement itself.
        assertEquals("file:///android_asset/web/useragreement.html", shadowOf(web).getLastLoadedUrl());
        String text = new String(agreement.getAssets().open("web/useragreement.html").readAllBytes(), "UTF-8");
        assertTrue(text.contains("拨浪鼓APP用户协议"));
        agreement.findViewById(R.id.rl_useragreement_back).performClick();
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void resetPasswordOverTwoPagesThenLoginWithIt() {
        account.register(PHONE, "");
        // register leaves the user logged in; clearing the session makes the reset run as a
        // logged-out user.
        UserSession.getInstance().clearSession();
        ResetPasswdActivity reset = Robolectric.setupActivity(ResetPasswdActivity.class);
        reset.phoneView.setText(PHONE);
        sendCode(reset.sendCodeButton, reset.nextButton);
        reset.codeView.setText(account.server.smsCode(PHONE));
        reset.nextButton.performClick();
        final ResetPasswdActivity page = reset;
        // The view switcher shows child 1, the new-password page, only after the server accepts
        // the code.
        Backend.idleUntil(() -> page.viewSwitcher.getDisplayedChild() == 1);

        reset.newPasswordView.setText("secret2");
        reset.confirmPasswordView.setText("secret2");
        reset.doneButton.performClick();
        // Done is disabled at once on click, before the server answers, so the request can't be
        // sent twice.
        assertTrue(!reset.doneButton.isEnabled());
        Backend.idleUntil(reset::isFinishing);
        assertEquals("密码修改成功。", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password through Account shows that the server really stored the
        // change.
        assertEquals(PHONE, account.login(PHONE, "secret2").getPhoneNum());
    }

    @Test
    public void registerErrorsShowTheirMessage() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        register.phoneInput.setText("12345");
        // A five-digit phone fails the format check. The alert shows, and the send button goes
        // back to its resend label.
        register.sendCodeButton.performClick();
        Backend.idleUntil(alert("手机号码格式不正确"));
        assertEquals("重新获取", register.sendCodeButton.getText().toString());

        register.phoneInput.setText(PHONE);
        sendCode(register.sendCodeButton, register.nextButton);
        // Unticking the agreement box makes Next refuse at once with a toast, without asking the
        // server.
        register.findViewById(R.id.checkBox).performClick();
        register.nextButton.performClick();
        assertEquals("请仔细阅读并接受拨浪鼓APP用户协议", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.checkBox).performClick();
        // Picks a code that can't match: 111111 if the issued code is 000000, otherwise 000000.
        register.codeInput.setText("000000".equals(account.server.smsCode(PHONE)) ? "111111" : "000000");
        register.passwordInput.setText("secret1");
        register.nextButton.performClick();
        Backend.idleUntil(alert("验证码错误"));
        // Next is enabled again after the server refuses the code, so the user can retry.
        assertTrue(register.nextButton.isEnabled());

        // With the server stopped, the next send fails and the network alert is shown.
        account.server.stop();
        register.sendCodeButton.performClick();
        Backend.idleUntil(alert("请检查网络"));
    }

    @Test
    public void resetErrorsShowTheirMessage() throws Exception {
        account.register(PHONE, "");
        ResetPasswdActivity reset = Robolectric.setupActivity(ResetPasswdActivity.class);
        reset.phoneView.setText(PHONE);
        sendCode(reset.sendCodeButton, reset.nextButton);
        // Same trick as in registerErrorsShowTheirMessage: a code that surely differs from the
        // issued one.
        reset.codeView.setText("000000".equals(account.server.smsCode(PHONE)) ? "111111" : "000000");
        reset.nextButton.performClick();
        Backend.idleUntil(alert("验证码错误"));
        // A refused code keeps the switcher on page 0.
        assertEquals(0, reset.viewSwitcher.getDisplayedChild());

        // Forcing the password page without a verified code lets the local checks run, and then
        // the server's "verify first" refusal.
        reset.viewSwitcher.showNext();
        reset.doneButton.performClick();
        // The empty and mismatch checks are done locally and at once, so call() is checked
        // directly without idling.
        assertTrue(alert("密码不能为空").call());
        reset.newPasswordView.setText("secret2");
        reset.confirmPasswordView.setText("secret3");
        reset.doneButton.performClick();
        assertTrue(alert("两次输入的密码不一致").call());
        reset.confirmPasswordView.setText("secret2");
        reset.doneButton.performClick();
        Backend.idleUntil(alert("请先验证手机验证码"));
        // Done is enabled again after the refusal, so the user can try again.
        assertTrue(reset.doneButton.isEnabled());
    }
}
