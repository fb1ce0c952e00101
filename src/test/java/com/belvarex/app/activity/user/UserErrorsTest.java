/*
 * Runs the user area's failure paths for a user registered fresh for each test and stopped
 * afterwards. The cases are feedback's phone and question checks and an offline send, a nickname
 * upload while offline, the camera with no external storage, and the apprentice list offline.
 * Offline cases stop account.server, mostly after the activity is up, so only the later request
 * fails. Messages from the server or the network are waited for with Backend.toast; local checks
 * are asserted at once.
 */
package com.belvarex.app.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.belvarex.app.Backend;
import com.belvarex.app.activity.Account;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The user area's error paths: each shows its message. */
@RunWith(RobolectricTestRunner.class)
public class UserErrorsTest {
    Account account;

    @Before
    public void setUp() {
        account = new Account();
        account.register("13800000003", "");
    }

    @After
    public void tearDown() {
        account.stop();
    }

    @Test
    public void feedbackRefusesBadPhoneEmptyQuestionAndOffline() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        // A four-digit phone fails the local format check. The toast appears before any request,
        // so no wait is needed.
        feedback.telInput.setText("1234");
        feedback.questionInput.setText("问题");
        feedback.submitButton.performClick();
        assertEquals("电话号码格式不对", ShadowToast.getTextOfLatestToast());

        feedback.telInput.setText("13800000003");
        feedback.questionInput.setText("");
        feedback.submitButton.performClick();
        // An empty question passes the local checks and reaches the server. The server's reply
        // names the missing parameter, which is why the test waits.
        Backend.idleUntil(Backend.toast("缺少参数 question"));

        // The server stops after the screen is up, so only this submission fails. The form must
        // then stay open.
        account.server.stop();
        feedback.questionInput.setText("问题");
        feedback.submitButton.performClick();
        Backend.idleUntil(Backend.toast("请检查网络"));
        assertEquals(false, feedback.isFinishing());
    }

    @Test
    public void profileUploadOfflineRevertsTheNicknameAndSaysSo() {
        final DetailActivity detail = Robolectric.setupActivity(DetailActivity.class);
        // Captured before the edit so the failed upload can be shown to restore it.
        final String before = UserSession.getInstance().getNickName();
        account.server.stop();
        detail.findViewById(R.id.tv_detail_nicname).performClick();
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.user_et_name)).setText("小红");
        ShadowDialog.getLatestDialog().findViewById(R.id.user_name_ok).performClick();
        Backend.idleUntil(Backend.toast("请检查网络"));
        // After the failed upload, the view shows the old nickname instead of the one just typed.
        assertEquals(before, detail.nicknameText.getText().toString());
    }

    @Test
    public void cameraWithoutStorageSaysSo() {
        // Storage is marked as removed before the activity exists. Item 1 of the avatar dialog
        // starts the camera, and returning RESULT_OK with an empty intent reaches the storage
        // check, which answers with an alert.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        DetailActivity detail = Robolectric.setupActivity(DetailActivity.class);
        detail.findViewById(R.id.detail_head_icon).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals("未找到存储卡，无法存储照片！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void apprenticesOfflineShowTheEmptyStateAndTheMessage() {
        // Stopped before setup, so even the first load fails. The screen must show the reload
        // layout as well as the network toast.
        account.server.stop();
        final MentoringrelationshipActivity relations = Robolectric.setupActivity(MentoringrelationshipActivity.class);
        Backend.idleUntil(Backend.toast("请检查网络"));
        assertEquals(View.VISIBLE, relations.reloadLayout.getVisibility());
    }
}
