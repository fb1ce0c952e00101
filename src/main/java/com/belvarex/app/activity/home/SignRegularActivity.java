/*
 * Web page screen whose content comes from the signgohtml item parameter. The parameter is
 * requested from the task API and handed to SystemParameterCallback together with the web view,
 * which has JavaScript enabled. The back area closes the screen through
 * SignRegularCloseClickListener.
 */
package com.belvarex.app.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.TaskApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.app.view.ProgressWebView;
import com.belvarex.bolanggu.R;

public class SignRegularActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_regular);
    	RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        TaskApi taskApi = new TaskActionImpl(this);
        ProgressWebView webView=(ProgressWebView) findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        backLayout.setOnClickListener(new SignRegularCloseClickListener(this));
        taskApi.getItemParameter("signgohtml",  new SystemParameterCallback(this,webView));
    }
    

	/*
	 * 页面启动时上报
	 */
	@Override
	protected void onStart() {
		
		// onStart runs on every return to this screen, not only on creation, so operation 47 is
		// reported each time the screen becomes visible.
		super.onStart();
		AppUpdateApi eventReporter = new AppAction(this);
		eventReporter.reportOperation(47);
	}
}
