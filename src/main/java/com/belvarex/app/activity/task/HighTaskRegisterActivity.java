/*
 * Shows a task's web page and fetches the task's account format so that the verify button can open
 * VerifyActivity. onCreate wires the views, the reporter and the API. loadData then reads taskId
 * and url from the intent, loads the page with the task and session user ids, and asks the API for
 * the format; the result reaches setData. A verify tap with no user id opens login. Otherwise it
 * goes on only once setData has filled accountFormat, so a tap before the response arrives does
 * nothing.
 */
package com.belvarex.app.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belvarex.action.AppAction;
import com.belvarex.action.SystemTaskActionImpl;
import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.view.ProgressWebView;
import com.belvarex.app.vo.HighMoneyTaskFormatVo;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;

public class HighTaskRegisterActivity extends Activity implements View.OnClickListener {

    private final String logTag = "HTaskRegisterActivity";
    ProgressWebView webView;
    /**
     * taskId and url come from the launching intent; accountFormat and verificationInfo stay null
     * until setData gets a non-null response.
     */
    String taskId, url, accountFormat, verificationInfo;
    AppAction reporter;
    SystemTaskActionImpl taskRegisterApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_task_register);
        initViews();
        loadData();
    }

    private void initViews() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.btn_verify).setOnClickListener(this);
        reporter = new AppAction(this);
        taskRegisterApi = new SystemTaskActionImpl(this);
        webView = (ProgressWebView) findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void loadData() {
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with taskId and url extras.
        Bundle extras = getIntent().getExtras();
        taskId = extras.getString("taskId");
        url = extras.getString("url");
        webView.loadUrl(url + "?taskId=" + taskId + "&userId=" + UserSession.getInstance().getUserId());
        // setData is the method that receives the fetched format; it is package-private so a
        // callback in this package can call it.
        taskRegisterApi.getHighMoneyTaskFormat(taskId, new HighTaskRegisterCallback(this));
    }

    final void setData(HighMoneyTaskFormatVo data) {
        // A null response is only logged, so accountFormat keeps its old value and a verify tap
        // stays ignored.
        if (data == null) {
            Log.e(logTag, "setData: 获取数据null");
            return;
        }
        accountFormat = data.getDataFormat();
        verificationInfo = data.getVerificationInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_verify:
                // The login check runs at tap time, so a user who logs in and comes back can
                // verify without this screen being recreated.
                if (TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
                    AppHelper.startPage(this, LoginActivity.class);
                } else {
                    startVerify();
                }
                break;
        }
    }

    private void startVerify() {
        // Both values are required: before the format response arrives, or after a null one, the
        // tap is silently ignored.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(accountFormat)) {
            return;
        }
        Intent intent = new Intent(this, VerifyActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("accountFormat", accountFormat);
        intent.putExtra("verificationInfo", verificationInfo);
        startActivity(intent);
        // An exit animation of 0 means this screen leaves without an animation of its own while
        // VerifyActivity fades in.
        overridePendingTransition(R.anim.fade_in, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Operation code 40 is reported on every onStart, including each return from
        // VerifyActivity or login.
        reporter.reportOperation(40);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView = null;
        System.gc();
    }
}
