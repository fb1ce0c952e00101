/*
 * Hosts a UserFragment in a bare FragmentActivity and drives it by clicking its row views, then
 * reads which activity it started or which alert dialog it showed. setUp saves update info with
 * the flag set before the fragment is attached. An Account that tearDown stops is used by the
 * login test, where register turns the center row from LoginActivity into DetailActivity. The two
 * update-check tests differ only in whether the tab is still attached when the answer comes back.
 */
package com.belvarex.app.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belvarex.app.Backend;
import com.belvarex.app.activity.Account;
import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.activity.user.AboutActivity;
import com.belvarex.app.activity.user.DetailActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The User tab: update badge, the rows' login gate, and the update check (its download: HostdisplayActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    Account account;
    FragmentActivity host;
    UserFragment tab;

    @Before
    public void setUp() {
        account = new Account();
        // The update info is saved before the fragment is added, so it is already stored when the
        // fragment builds its views and the needupdata badge can show.
        AppHelper.saveUpdateInfo(true, "", 0);
        host = Robolectric.setupActivity(FragmentActivity.class);
        tab = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        // Runs the commit at once, so the tab's views can be found on the host as soon as setUp
        // returns.
        host.getSupportFragmentManager().executePendingTransactions();
    }

    @After
    public void tearDown() {
        account.stop();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next start in
     * order. If nothing was started it returns null and this line throws.
     */
    String next() {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsAreGatedByLoginAndTheBadgeShowsAnUpdate() {
        assertEquals(View.VISIBLE, host.findViewById(R.id.needupdata).getVisibility());
        host.findViewById(R.id.user_tb_center).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        host.findViewById(R.id.user_tb_about).performClick();
        assertEquals(AboutActivity.class.getName(), next());

        account.register("13800000005", "");
        host.findViewById(R.id.user_tb_center).performClick();
        assertEquals(DetailActivity.class.getName(), next());
    }

    @Test
    public void checkForUpdateAsksTheServerAndOffersTheNewVersion() {
        host.findViewById(R.id.user_tb_checknewup).performClick();
        Backend.idleUntil(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && "版本升级".equals(shadowOf(dialog).getTitle().toString());
        });
    }

    @Test
    public void anUpdateAnswerAfterTheTabIsGoneIsDropped() {
        host.findViewById(R.id.user_tb_checknewup).performClick();
        // The tab is removed before Backend.settle lets the pending answer through, so no dialog
        // may appear afterwards.
        host.getSupportFragmentManager().beginTransaction().remove(tab).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        Backend.settle();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
