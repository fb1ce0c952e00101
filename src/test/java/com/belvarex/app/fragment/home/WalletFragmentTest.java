/*
 * Runs WalletFragment in a bare FragmentActivity against a BackendServer started signed in, with
 * Backend.invite called for a second number, and checks the balance labels, WeChat binding and the
 * withdraw gate. Binding leaves through an activity start that returnFromWeixin catches and
 * replays into WXEntryActivity with the same intent, the way WeChat's reply would arrive. The
 * fragment and the tests both read the UserSession singleton. That is why tearDown clears its
 * session and account after stopping the server.
 */
package com.belvarex.app.fragment.home;

import static com.belvarex.app.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.belvarex.app.Backend;
import com.belvarex.app.activity.wallet.PayActivity;
import com.belvarex.bolanggu.R;
import com.belvarex.bolanggu.wxapi.WXEntryActivity;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Wallet tab: balance, binding WeChat through WXEntryActivity, the withdraw gate. */
@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest {
    BackendServer server;
    FragmentActivity host;
    WalletFragment wallet;

    @Before
    public void setUp() {
        server = Backend.startSignedIn("13800000024");
        Backend.invite(server, "13800000027");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        wallet = new WalletFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wallet).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // Waits until the session has its account, so the labels and bind state the tests read
        // have been filled in.
        idleUntil(() -> UserSession.getInstance().getAccount() != null);
    }

    @After
    public void tearDown() {
        server.stop();
        UserSession.getInstance().clearSession();
        UserSession.getInstance().setAccount(null);
    }

    /** What the WeChat stand-in started, run as WeChat hands it back to the app. */
    private void returnFromWeixin() {
        // Waits for any recorded start, then consumes it. The start must target WXEntryActivity,
        // which is then run through setup with that very intent.
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent answer = shadowOf(host).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    /**
     * Reads the message view of the newest AlertDialog; if none has been shown this throws a
     * NullPointerException.
     */
    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void bindingWeixinOpensTheWithdrawGate() {
        assertEquals("1.00", wallet.balanceText.getText().toString());
        assertEquals("1.00", wallet.totalEarnText.getText().toString());
        assertEquals("绑定微信", wallet.bindWxButton.getText().toString());

        // Not bound: withdrawing asks to bind first; 确定 goes to WeChat.
        wallet.withdrawButton.performClick();
        AlertDialog bind = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("立即绑定提现", shadowOf(bind).getMessage().toString());
        // Pressing the positive button starts the WeChat round trip. Each effect of the reply
        // arrives asynchronously, so the lines below wait for each one in turn.
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnFromWeixin();
        idleUntil(() -> "已绑定微信".equals(wallet.bindWxButton.getText().toString()));
        idleUntil(() -> UserSession.getInstance().getAccount().getWeixinId() != null);
        assertFalse(wallet.bindWxButton.isEnabled());
        assertEquals("账号提交成功", alert());
        assertFalse(UserSession.getInstance().getBindPending());

        // Once a WeChat id is bound, the same button skips the prompt and opens PayActivity.
        wallet.withdrawButton.performClick();
        assertEquals(PayActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShareAnsweredAfterABindDoesNotBindAgain() {
        // Here the bind starts straight from the button. The test waits until it is no longer
        // pending, so the share reply cannot overlap it.
        wallet.bindWxButton.performClick();
        returnFromWeixin();
        idleUntil(() -> UserSession.getInstance().getAccount().getWeixinId() != null);
        idleUntil(() -> !UserSession.getInstance().getBindPending());

        // A share's answer comes back through the same WXEntryActivity.
        Intent share = new Intent(host, WXEntryActivity.class)
                .putExtra("wx_stand_in_type", 2).putExtra("wx_stand_in_err_code", 0);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, share).setup().get();
        Backend.settle();
        // The entry activity must finish on its own and start nothing, meaning the share reply did
        // not begin a second bind round trip.
        assertEquals(true, entry.isFinishing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
