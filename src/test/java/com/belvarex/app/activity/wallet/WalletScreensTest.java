/*
 * Tests the wallet screens under Robolectric against a stub backend, with a signed-in user who has
 * invited one friend. The tests type into the withdraw form, click the real views, and then idle
 * the main looper with idleUntil until the backend's answer has changed the screen. A withdrawal
 * succeeds only after bindWeixin has run. The bill list then shows that accepted withdrawals
 * appear as expenditure rows and refused ones leave no row.
 */
package com.belvarex.app.activity.wallet;

import static com.belvarex.app.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.belvarex.action.WalletActionImpl;
import com.belvarex.action.Answer;
import com.belvarex.app.Backend;
import com.belvarex.app.vo.UserAccountVo;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Bill details and withdraw, for a user who earned 1.00 by inviting a friend. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {
    /**
     * A new server is started in setUp and stopped in tearDown, so no backend state carries over
     * from one test to the next.
     */
    BackendServer server;
    WalletActionImpl wallet = new WalletActionImpl(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // The invite needs the signed-in user from the line before. Its credit is the only income
        // row the tests expect.
        server = Backend.startSignedIn("13800000025");
        Backend.invite(server, "13800000026");
    }

    @After
    public void tearDown() {
        server.stop();
        // UserSession is a shared singleton, so the signed-in user is cleared here before it can
        // leak into the next test.
        UserSession.getInstance().clearSession();
    }

    private void bindWeixin() {
        Answer<UserAccountVo> bound = new Answer<>();
        // The call waits for the Answer's done flag. Without that wait, a withdrawal sent right
        // after could reach the backend before the binding does.
        wallet.bindWeixin(UserSession.getInstance().getUserId(), "openid-25", bound);
        idleUntil(() -> bound.done);
    }

    private PayActivity withdraw(String amount) {
        PayActivity pay = Robolectric.setupActivity(PayActivity.class);
        pay.amountEdit.setText(amount);
        pay.submitButton.performClick();
        // The test treats the submit button being enabled again as the end of the request. That
        // way the toast or dialog checked next is already there.
        idleUntil(() -> pay.submitButton.isEnabled());
        return pay;
    }

    private static String row(GetdetailActivity activity, int position, int id) {
        // The row view is built straight from the adapter with no recycled view, so the list needs
        // no layout. The id picks which TextView of the row is read.
        View row = activity.adapter.getView(position, null, activity.billList);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theBillsShowIncomeAndExpenditure() {
        bindWeixin();
        PayActivity pay = withdraw("0.40");
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The balance of 1.00, less the 0.40 withdrawn, leaves 0.60.
        assertEquals("0.60", pay.balanceText.getText().toString());

        GetdetailActivity bills = Robolectric.setupActivity(GetdetailActivity.class);
        idleUntil(() -> bills.adapter.getCount() == 1);
        assertEquals("+1.00", row(bills, 0, R.id.tv_itemdetail_money));
        assertEquals("邀请徒弟 138****0026", row(bills, 0, R.id.tv_itemdetail_explain));

        bills.findViewById(R.id.rb_expenditure).performClick();
        // The income list also holds one row, so the wait checks the income flag too. Otherwise it
        // could end on the old tab.
        idleUntil(() -> bills.adapter.getCount() == 1 && !bills.income);
        assertEquals("-0.40", row(bills, 0, R.id.tv_itemdetail_money));
        assertEquals("提现到微信", row(bills, 0, R.id.tv_itemdetail_explain));
        bills.findViewById(R.id.rl_getdetail_back).performClick();
        assertTrue(bills.isFinishing());
    }

    @Test
    public void refusedWithdrawalsShowTheReasonAndKeepTheBalance() {
        withdraw("0.40");
        // The first attempt comes before any binding, so the refusal asks for binding first.
        assertEquals("请先绑定微信", message());
        bindWeixin();
        withdraw("5");
        // 5 is more than the 1.00 balance, so this withdrawal is refused as well.
        assertEquals("余额不足", message());

        GetdetailActivity bills = Robolectric.setupActivity(GetdetailActivity.class);
        bills.findViewById(R.id.rb_expenditure).performClick();
        // Neither refusal may leave an expenditure row, so the tab ends on its empty text.
        idleUntil(() -> bills.emptyText.getVisibility() == View.VISIBLE);
        assertEquals("暂无支出记录", bills.emptyText.getText().toString());
        assertEquals(0, bills.adapter.getCount());
    }

    private static String message() {
        // Only the latest dialog can be read, so message must be called right after each refused
        // withdrawal.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
