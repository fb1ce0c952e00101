/*
 * Download page for a high-paying task. onCreate binds the views, reads taskId and url from the
 * intent extras, loads the task page in a web view with the task and user ids appended, and
 * requests the task's input format. applyTaskDetail stores the format, verification info and APK
 * link from that reply. The verify button needs the format and the start button needs the link, so
 * each does nothing until they arrive.
 */
package com.belvarex.app.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.action.AppAction;
import com.belvarex.action.SystemTaskActionImpl;
import com.belvarex.app.view.ProgressWebView;
import com.belvarex.app.vo.HighMoneyTaskFormatVo;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;

/**
 * 下载提交页面	
 */
public class HighTaskDownloadActivity extends Activity implements View.OnClickListener 
{
	private AppAction				eventTracker;
	private final String			logTag = "HTaskDownloadActivity";
	String							taskId;
	String							url;			//本活动URL
	ProgressWebView					webView;
	private SystemTaskActionImpl	taskDetailLoader;
	/**
	 * Set by applyTaskDetail. openVerify returns early while this is empty.
	 */
	String							dataFormat;
	String							verificationInfo;
	String							apkUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_high_task_download);
		//注册监听
		bindViews();
		
		loadTaskDetail();
	}
	/**
	 * 绑定view设置监听
	 */
	private void bindViews(){
		//返回键
		RelativeLayout rl_back = (RelativeLayout)findViewById(R.id.rl_back );
		rl_back.setOnClickListener(this);
		//验证按钮
		TextView btn_verify = (TextView) findViewById(R.id.btn_verify);
		btn_verify.setOnClickListener(this);
		//下载按钮
		TextView btn_start = (TextView)findViewById(R.id.btn_start);
		btn_start.setOnClickListener(this);
		eventTracker = new AppAction(this);
		taskDetailLoader = new SystemTaskActionImpl(this);
		webView = (ProgressWebView)findViewById(R.id.wv);
		//启用js
		webView.getSettings().setJavaScriptEnabled(true);
	}
	
	/**
	 * 加载任务详情
	 */
	private void loadTaskDetail() {
		//网页加载
		Bundle extras = getIntent().getExtras();
		taskId = extras.getString("taskId");
		url = extras.getString("url");
		// The query is appended directly: with url U, taskId T and user id N, the web view loads
		// U?taskId=T&userId=N, so the passed url should carry no query of its own.
		webView.loadUrl(url + "?taskId=" + taskId + "&userId=" + UserSession.getInstance().getUserId());
		//获取用户填写格式
		taskDetailLoader.getHighMoneyTaskFormat(taskId, new HighTaskDownloadCallback(this));
	}
	final void applyTaskDetail(HighMoneyTaskFormatVo data) {
		// A null result leaves all three fields unset, so both buttons keep returning early.
		if (data == null) {
			Log.e(logTag, "setData: 获取数据null");
			return;
		}
		dataFormat = data.getDataFormat();
		verificationInfo = data.getVerificationInfo();
		apkUrl = data.getApkUrl();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			this.finish();
			break;
		case R.id.btn_verify:
			openVerify();
			break;
		case R.id.btn_start:
			openDownloadUrl();
			break;
		default:
			break;
		}
	}
	/**
	 * 打开verify提交页面
	 */
	private void openVerify() {
		// Requires both the task id and the format. verificationInfo may still be null and is
		// passed on unchanged.
		if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(dataFormat)) return;
		Intent submitIntent = new Intent(HighTaskDownloadActivity.this, VerifyActivity.class);
		submitIntent.putExtra("taskId", taskId);
		submitIntent.putExtra("accountFormat", dataFormat);
		submitIntent.putExtra("verificationInfo", verificationInfo);
		startActivity(submitIntent);
		// Fades the new screen in and gives this screen no exit animation.
		overridePendingTransition(R.anim.fade_in, 0);
	}
	
	private void openDownloadUrl(){
		// Without a link from the detail request, the tap is ignored.
		if (TextUtils.isEmpty(apkUrl)) return;
		// The APK link goes to the system as a view intent, so another app such as a browser
		// handles the download.
		Intent intent = new Intent(Intent.ACTION_VIEW);    
		intent.setData(Uri.parse(apkUrl));
		startActivity(intent);
	}
	@Override
	protected void onStart() {
		super.onStart();
		
		// Operation 42 is reported on every start.
		eventTracker.reportOperation(42);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The web view is destroyed and the field cleared after super, so the page's resources are
		// released along with the screen.
		webView.destroy();
		webView = null;
		System.gc();
	}
}
