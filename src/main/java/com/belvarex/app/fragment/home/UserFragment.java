/*
 * Drives the user tab: a table of rows for questions, feedback, the user center, about and the
 * update check, all handled by onClick. shouldProceed gates the center and feedback rows behind
 * ensureLoggedIn, and when that opens the network-error page for a result, onActivityResult
 * reopens the intended page once result code 9 comes back. The update path runs from checkUpdate,
 * which sends the installed version to AppUpdateApi with a VersionCallback, to UpdateHandler,
 * which turns MSG_UPDATE into the upgrade dialog, whose confirm listener leads to downloadUpdate
 * and a DownloadThread. The handler is cleared and set to null in onDestroy.
 */
package com.belvarex.app.fragment.home;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.Toast;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.action.AppAction;
import com.belvarex.app.activity.basic.NetErrorActivity;
import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.activity.user.AboutActivity;
import com.belvarex.app.activity.user.DetailActivity;
import com.belvarex.app.activity.user.FeedbackActivity;
import com.belvarex.app.activity.user.MentoringrelationshipActivity;
import com.belvarex.app.activity.user.QRCodeActivity;
import com.belvarex.app.activity.user.QuestionActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.NetworkUtil;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

import java.lang.ref.WeakReference;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Message codes read by UpdateHandler: MSG_UPDATE carries "URL" and "SIZE" in its data bundle,
     * and MSG_DOWNLOAD_FAILED shows a failure toast.
     */
    static final int MSG_UPDATE = 0X01;
    static final int MSG_DOWNLOAD_FAILED = 0X02;

    Handler handler = new UpdateHandler(this);
    SharedPreferences prefs;
    private ImageView updateBadge;

    private AppUpdateApi updateChecker;

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.activity_user, null);
        ((TableRow) view.findViewById(R.id.user_tb_question)).setOnClickListener(this);
        ((TableRow) view.findViewById(R.id.user_tb_feedback)).setOnClickListener(this);
        ((TableRow) view.findViewById(R.id.user_tb_center)).setOnClickListener(this);
        ((TableRow) view.findViewById(R.id.user_tb_about)).setOnClickListener(this);
        ((TableRow) view.findViewById(R.id.user_tb_checknewup)).setOnClickListener(this);


        updateBadge = (ImageView) view.findViewById(R.id.needupdata);
        updateChecker = new AppAction(activity);
        prefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        return view;
    }

    @Override
    public void loadData() {
        // show update when new upgrade is found
        if (AppHelper.isUpdateNeeded()) {
            updateBadge.setVisibility(View.VISIBLE);
        } else {
            updateBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the center and feedback rows can be blocked here; every other row goes straight to
        // the switch.
        if (!shouldProceed(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_tb_question:
                // The questions row needs no login but checks the network itself, showing a toast
                // instead of opening the page when offline.
                if (NetworkUtil.isConnected(activity)) {
                    AppHelper.startPage(activity, QuestionActivity.class);
                } else{
                    AppHelper.showShortToast(activity, "请检查网络");
                }
                break;
            case R.id.user_tb_feedback:
                AppHelper.startPage(activity, FeedbackActivity.class);
                break;
            case R.id.user_tb_center:
                AppHelper.startPage(activity, DetailActivity.class);
                break;
            case R.id.user_tb_about:
                AppHelper.startPage(activity, AboutActivity.class);
                break;
            case R.id.user_tb_checknewup:
                checkUpdate();
                break;
        }
    }

    /**
     * Reads this app's own versionCode and versionName from the PackageManager and sends both as
     * strings; the answer goes to a VersionCallback built with this fragment.
     */
    private void checkUpdate() {
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            String versionCode = String.valueOf(pi.versionCode);
            // String.valueOf turns a null versionName into the text "null" instead of failing.
            String versionName = String.valueOf(pi.versionName);
            updateChecker.checkVersion(versionCode, versionName, new VersionCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the center row to request code 6 and the feedback row to 3, which onActivityResult
     * later uses to reopen the same page.
     */
    private boolean shouldProceed(int viewId) {
        boolean proceed;
        switch (viewId) {
            case R.id.user_tb_center:
                proceed = ensureLoggedIn(6);
                break;
            case R.id.user_tb_feedback:
                proceed = ensureLoggedIn(3);
                break;
            default:
                proceed = true;
        }
        return proceed;
    }

    /**
     * Builds a fresh dialog on each call; the confirm button's listener gets the url and size for
     * the download, and the cancel button's listener is built with this fragment.
     */
    private void showUpdateDialog(final String url, final int size) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("版本升级");
        builder.setMessage("有新版本啦，赶紧下载更新吧！");

        builder.setPositiveButton("确定", new UpdateConfirmListener(this, url, size));
        builder.setNegativeButton("取消", new NoOpClickListener(this));

        builder.create().show();

    }

    /**
     * The horizontal progress dialog is shown before the thread starts and is handed to
     * DownloadThread together with the url and size.
     */
    protected void downloadUpdate(String url, int size) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.show();
        Thread downloadThread = new DownloadThread(this, url, size, progressDialog);
        downloadThread.start();
    }

    /**
     * A missing token always sends the user to login and returns false. The network-error page
     * opens only when offline and not logged in. It is opened for a result under requestCode, which
     * onActivityResult uses to reopen the intended page.
     */
    private Boolean ensureLoggedIn(int requestCode) {
        if (UserSession.getInstance().getAccessToken() == null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);// 启动登录Activity
            return false;
        } else if (!NetworkUtil.isConnected(activity) && !UserSession.getInstance().isLoggedIn()) {
            startActivityForResult(new Intent(activity, NetErrorActivity.class), requestCode);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 9 reopens a page; codes 6 and 3 come from shouldProceed, 4 and 5 open
        // the QR code and mentoring pages, and any other request code does nothing.
        if (resultCode == 9) {
            Intent intent;
            switch (requestCode) {
                case 6:
                    intent = new Intent(activity, DetailActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(activity, FeedbackActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(activity, QRCodeActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(activity, MentoringrelationshipActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Operation code 2 is reported through the same API object used for the version check.
        updateChecker.reportOperation(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so no update dialog or toast is
        // shown after destroy; after this the field is null.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Inner handler that dispatches messages to the enclosing fragment's methods, keeping a weak
     * reference to the fragment that is checked on every message.
     */
    private class UpdateHandler extends Handler {

        private final WeakReference<Fragment> fragmentRef;

        public UpdateHandler(Fragment fragment) {
            this.fragmentRef = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A fragment that has already been collected makes the message a no-op.
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            super.handleMessage(msg);

            switch (msg.what) {

                // The url and size come from the message's data bundle; a missing "SIZE" key reads
                // as 0.
                case MSG_UPDATE: {
                    String url = msg.getData().getString("URL");
                    int size = msg.getData().getInt("SIZE");
                    showUpdateDialog(url, size);
                    break;
                }
                case MSG_DOWNLOAD_FAILED:
                    Toast.makeText(UserFragment.this.activity, "下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
}
