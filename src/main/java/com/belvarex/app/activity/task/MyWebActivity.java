/*
 * Shows a task web page, with a share button that appears only when the integer extra "needShare"
 * is 1. onCreate reads the extras. initWebView enables JavaScript, exposes ScriptInterface to page
 * scripts under the name "belvarex" and shows or hides the share controls. loadUrl then builds the
 * page address. The share click sends the task's name, description, url and image to ShareActivity
 * through share().
 */
package com.belvarex.app.activity.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.action.AppAction;
import com.belvarex.app.activity.basic.MyActivity;
import com.belvarex.app.activity.basic.ShareActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.view.ProgressWebView;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;

/**
 * 任务网页，可选显示分享按钮
 */

@SuppressLint({"SetJavaScriptEnabled", "HandlerLeak"})
public class MyWebActivity extends MyActivity {


    protected ProgressWebView webView;
    String userTaskId, taskName, taskDescription, taskId, taskUrl;
    String logTag = MyWebActivity.class.getSimpleName();
    String imageUrl;
    Integer needShare;
    TextView titleView;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuiguang);
        context = this;

        titleView = (TextView) findViewById(R.id.tv_title);
        // The extra is read as a boxed Integer so that a missing value comes back as null; a value
        // of any other type would fail this cast.
        needShare = (Integer) getIntent().getExtras().get("needShare");
        Log.d(logTag, "needSare=" + needShare);
        // The default must be set before initWebView and loadUrl, because their comparisons with 1
        // unbox needShare and would throw on null.
        if (needShare == null)
            needShare = 0;
        taskName = (String) getIntent().getExtras().get("taskName");
        taskDescription = (String) getIntent().getExtras().get("taskDescription");
        taskId = (String) getIntent().getExtras().get("taskId");
        taskUrl = (String) getIntent().getExtras().get("taskUrl");
        imageUrl = (String) getIntent().getExtras().get("imageUrl");
        Log.d(logTag, "taskName:" + taskName + " taskDescription:" + taskDescription + " taskId:" + taskId + " taskUrl:" + taskUrl);


        // Only a NullPointerException from building or loading the web view is caught; the screen
        // then stays open with whatever part of the setup finished.
        try {
            initWebView();
            loadUrl();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    // Only methods marked @JavascriptInterface can be called from page JavaScript; a page calls
    // belvarex.getTaskId() and gets the taskId extra read in onCreate.
    final class ScriptInterface {
        @JavascriptInterface
        public String getTaskId() {
            AppHelper.logError(logTag, "html call getTaskID");
            return taskId;
        }
    }

    /**
     * 初始化 webView
     */

    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {
        webView = (ProgressWebView) findViewById(R.id.baseweb_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ScriptInterface(), "belvarex");
        Button shareBt = (Button) findViewById(R.id.share_bt_share);
        RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.share_view);
        findViewById(R.id.rl_tuiguang_back).setOnClickListener(new MyWebCloseClickListener(this));

        // Any value other than 1, including the default 0, hides both the button and its layout,
        // and no share listener is attached.
        if (needShare != 1) {
            shareBt.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
        } else {

            shareBt.setOnClickListener(new MyWebShareClickListener(this));
        }

    }

    final void share() {
        Intent share = new Intent(this, ShareActivity.class);
        Bundle data = new Bundle();
        data.putString("taskName", taskName);
        data.putString("taskDescription", taskDescription);
        data.putString("taskUrl", taskUrl + "?user_task_id=" + userTaskId);
        data.putString("imageUrl", imageUrl);
        share.putExtras(data);
        startActivity(share);
    }


    /**
     * 向跳转界面加载具体内容
     */
    protected void loadUrl() {
        // Example: with needShare 1, taskId "3" and user "42", the page is
        // "taskUrl?task_id=3&userId=42"; otherwise it is "taskUrl?userId=42" with no task id.
        if (needShare == 1)
            webView.loadUrl(taskUrl + "?task_id=" + taskId + "&userId=" + UserSession.getInstance().getUserId());
        else
            webView.loadUrl(taskUrl + "?userId=" + UserSession.getInstance().getUserId());
        webView.setTitleView(titleView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new AppAction is made on each onStart, and operation code 49 is reported every time
        // the screen becomes visible.
        AppAction reporter = new AppAction(this);
        reporter.reportOperation(49);
    }

}
