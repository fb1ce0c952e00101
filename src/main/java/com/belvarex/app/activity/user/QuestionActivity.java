/*
 * Shows the FAQ in a progress web view with JavaScript enabled; the content is requested by key
 * from the task action, whose callback receives this activity. onCreate sets up the web view
 * before loading, so webView is bound before the request starts.
 */
package com.belvarex.app.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.app.view.ProgressWebView;
import com.belvarex.bolanggu.R;

public class QuestionActivity extends Activity implements View.OnClickListener {
	ProgressWebView webView;
	TaskActionImpl faqApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		initWebView();
		loadFaq();
	}

	private void loadFaq() {
		faqApi = new TaskActionImpl(this);
		faqApi.getItemParameter("commonproblemhtml", new FaqCallback(this));
	}

	private void initWebView() {
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rl_question_back);
		backLayout.setOnClickListener(this);
		webView = (ProgressWebView) findViewById(R.id.wv);
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_question_back:
			finish();
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new tracker is created on every onStart instead of being kept in a field.
		AppUpdateApi api = new AppAction(this);
		// operation code of the FAQ page
		api.reportOperation(37);
	}
}
