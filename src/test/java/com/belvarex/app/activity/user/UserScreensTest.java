/*
 * Exercises the user area's screens for a user registered fresh in each test. The screens are
 * profile edits of nickname, sex and birthday, the avatar pick and crop, logout, feedback, FAQ,
 * about, the QR invite code, and the apprentice tabs with paging. Edits go through the server
 * before they reach UserSession, so checks wait with Backend.idleUntil. Account.register returns
 * the UserVo whose share code the QR test compares and the apprentice test uses to invite.
 */
package com.belvarex.app.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvarex.app.Backend;
import com.belvarex.app.activity.Account;
import com.belvarex.app.util.UserUtil;
import com.belvarex.app.vo.UserVo;
import com.belvarex.app.view.ProgressWebView;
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

import java.io.File;
import java.io.FileOutputStream;

/** The user area's screens against the backend stand-in, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    static final String PHONE = "13800000001";

    Account account;
    UserVo user;

    @Before
    public void setUp() {
        account = new Account();
        // The registered user is kept for its share code.
        user = account.register(PHONE, "");
    }

    @After
    public void tearDown() {
        account.stop();
    }

    @Test
    public void profileEditsNicknameSexAndBirthdayOnTheServer() {
        final DetailActivity detail = Robolectric.setupActivity(DetailActivity.class);
        assertEquals(PHONE, ((TextView) detail.findViewById(R.id.detail_phonenum)).getText().toString());
        // A freshly registered user shows level V1.
        assertEquals("V1", ((Button) detail.findViewById(R.id.detail_lvl)).getText().toString());

        detail.findViewById(R.id.tv_detail_nicname).performClick();
        AlertDialog nickname = (AlertDialog) ShadowDialog.getLatestDialog();
        nickname.findViewById(R.id.user_name_ok).performClick();
        assertTrue(nickname.isShowing()); // an empty name is not taken
        ((EditText) nickname.findViewById(R.id.user_et_name)).setText("小明");
        nickname.findViewById(R.id.user_name_ok).performClick();
        // The dialog closes at once. The session's nickname changes only after the request
        // completes, hence the wait below.
        assertFalse(nickname.isShowing());
        Backend.idleUntil(() -> "小明".equals(UserSession.getInstance().getNickName()));

        detail.findViewById(R.id.detail_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_male).performClick();
        Backend.idleUntil(() -> UserSession.getInstance().getSex() == 1);
        assertEquals("男", detail.sexButton.getText().toString());

        detail.findViewById(R.id.detail_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 11 is December. updateDate(2000, 0, 5) is 5 January
        // 2000, stored as 2000年1月5日.
        assertEquals(11, picker.getDatePicker().getMonth());
        picker.updateDate(2000, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(() -> "2000年1月5日".equals(UserSession.getInstance().getBirthday()));

        // Level page from the profile's level button.
        detail.findViewById(R.id.detail_lvl).performClick();
        Intent level = shadowOf(detail).getNextStartedActivity();
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class, level).setup().get();
        // The level page lists eleven rows.
        assertEquals(11, ((ListView) levels.findViewById(R.id.level_list)).getAdapter().getCount());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        DetailActivity detail = Robolectric.setupActivity(DetailActivity.class);
        // A real 40 by 40 red PNG in the cache directory gives the picked URI something to decode.
        File photo = new File(detail.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        detail.findViewById(R.id.detail_head_icon).performClick();
        // Item 0 of the avatar dialog is the gallery, which starts an ACTION_PICK request for a
        // result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the file's URI as the pick result makes the screen request a crop next.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // An empty crop result still leads to an upload, ending once the session has a non-empty
        // avatar URL.
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent());

        Backend.idleUntil(() -> {
            String avatar = UserSession.getInstance().getAvatarUrl();
            return avatar != null && !avatar.isEmpty();
        });
        assertNotNull(((ImageView) detail.findViewById(R.id.detail_head_icon)).getDrawable());
        // Besides the icon, the header background is set to a BitmapDrawable.
        assertTrue(detail.findViewById(R.id.detail_headbg).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void logoutAfterConfirmClearsSessionAndSavedUser() {
        DetailActivity detail = Robolectric.setupActivity(DetailActivity.class);
        // SIGN_TIME is planted so the test can show logout removes it from config.
        detail.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putLong("SIGN_TIME", 1L).commit();
        detail.findViewById(R.id.detail_done).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirm button posts before the assertions read the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(detail.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        // After logout the saved user's second entry is null.
        assertNull(UserUtil.getUser()[1]);
        assertFalse(detail.getSharedPreferences("config", Context.MODE_PRIVATE).contains("SIGN_TIME"));
    }

    @Test
    public void feedbackIsSentWithThePrefilledPhone() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        // The phone field is prefilled from the signed-in user.
        assertEquals(PHONE, feedback.telInput.getText().toString());
        feedback.questionInput.setText("提现多久到账？");
        feedback.findViewById(R.id.feedback_submit).performClick();
        Backend.idleUntil(Backend.toast("提交成功，感谢您的反馈"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void faqPageLoadsTheServersAddress() {
        final QuestionActivity faq = Robolectric.setupActivity(QuestionActivity.class);
        Backend.idleUntil(() -> {
            String url = shadowOf((ProgressWebView) faq.findViewById(R.id.wv)).getLastLoadedUrl();
            // The FAQ page must be served from the server's base URL.
            return url != null && url.startsWith(account.server.getBaseUrl());
        });
    }

    @Test
    public void aboutShowsTheVersionAndBackCloses() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        String version = ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString();
        // The version must look like V1.0, a V then digits, a dot and digits. The text is the
        // failure message.
        assertTrue(version, version.matches("V\\d+\\.\\d+.*"));
        about.findViewById(R.id.rl_about_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void qrCodeShowsTheInviteCodeWhichCopies() {
        QRCodeActivity qr = Robolectric.setupActivity(QRCodeActivity.class);
        assertEquals(user.getShareCode(), qr.inviteCodeText.getText().toString());
        assertNotNull(qr.qrImage.getDrawable());

        qr.inviteCodeText.performClick();
        ClipboardManager clipboard = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code copies it, so the clipboard's first item holds the share code.
        assertEquals(user.getShareCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        qr.findViewById(R.id.ll_all).performClick();
        assertTrue(qr.isFinishing());
    }

    @Test
    public void apprenticesShowPerStateAndLoadMore() {
        // Nine apprentices register with this user's share code, as 13900000000 through
        // 13900000008.
        for (int i = 0; i < 9; i++) {
            account.register("1390000000" + i, user.getShareCode());
        }
        // PHONE logs in after the nine registrations, so the screen opens as this user.
        account.login(PHONE, "secret1");
        final MentoringrelationshipActivity relations = Robolectric.setupActivity(MentoringrelationshipActivity.class);
        // Active: nobody earned anything today.
        Backend.idleUntil(() -> relations.reloadLayout.getVisibility() == View.VISIBLE);

        relations.findViewById(R.id.relation2).performClick();
        // The relation2 tab's first page shows eight of the nine apprentices and hides the reload
        // layout.
        Backend.idleUntil(() -> relations.relationList.getAdapter() != null && relations.relationList.getCount() == 8);
        assertEquals(View.GONE, relations.reloadLayout.getVisibility());

        // The user scrolls to the bottom: the ninth apprentice is added.
        relations.relationList.setSelection(7);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        relations.relationList.onScrollStateChanged(relations.relationList, 0);
        Backend.idleUntil(() -> relations.relationList.getCount() == 9);

        relations.findViewById(R.id.relation3).performClick();
        // Switching to relation3 starts paging over: pageIndex goes back to 1 with eight rows
        // shown.
        Backend.idleUntil(() -> {
            return relations.relationList.getAdapter() != null && relations.relationList.getCount() == 8
                    && relations.pageIndex == 1;
        });
    }
}
