/*
 * Collects an account string for a high-money task and submits it. The intent supplies the task
 * id, a regex the input must match in full, and hint text. The sure button checks that the input
 * is not empty and matches, reports operation 41, then calls submitHighMoneyTask, whose reply
 * VerifySubmitCallback handles. The back view, the cancel view and the system back key all close
 * the page with a fade-out.
 */
package com.belvarex.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.HighMoneyTaskApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.SystemTaskActionImpl;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;

import java.util.regex.Pattern;

public class VerifyActivity extends Activity implements View.OnClickListener {
	private final String logTag = "VerifyActivity";
	
	String taskId;
	String accountFormat;
	
	Context context;
	EditText contentInput;
	
	AppUpdateApi statReporter;
	HighMoneyTaskApi taskApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		// initViews runs before the intent is read, so contentInput exists when its hint is set
		// below.
		this.initViews();
		
		this.taskId = getIntent().getStringExtra("taskId");
		this.accountFormat = getIntent().getStringExtra("accountFormat");
		
		String verificationInfo = getIntent().getStringExtra("verificationInfo");
		// Each literal backslash followed by n in the extra becomes a real line break in the hint.
		verificationInfo = verificationInfo.replace("\\n", "\n");
		this.contentInput.setHint(verificationInfo);
	}
	
	private void initViews() {
		// context is this activity; VerifySubmitCallback shows its toasts with it.
		this.context = this;
		this.taskApi = new SystemTaskActionImpl(this);
		this.statReporter = new AppAction(this);
		
		this.contentInput = (EditText) this.findViewById(R.id.et_verify_content);
		
		this.findViewById(R.id.tv_back).setOnClickListener(this);
		this.findViewById(R.id.tv_cancle).setOnClickListener(this);
		this.findViewById(R.id.tv_sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
			// The back and cancel views share one path, so both close the page the same way.
			case R.id.tv_cancle:
				this.closePage();
				break;
			case R.id.tv_sure:
				this.submitVerification();
				break;
		}
	}

	private void submitVerification() {
		String content = contentInput.getText().toString();
		
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this.context, "账号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// matches() needs the whole input to fit accountFormat; for example, with the pattern
		// \d{11}, 12 digits fail.
		Pattern formatPattern = Pattern.compile(this.accountFormat);
		if (!formatPattern.matcher(content).matches()) {
			Toast.makeText(this.context, "您提交的数据格式不正确!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The operation report goes out before the submit call, whatever the later result of the
		// submit.
		statReporter.reportOperation(41);
		taskApi.submitHighMoneyTask(UserSession.getInstance().getUserId(), this.taskId, content, new VerifySubmitCallback(this));
	}
	
	private void closePage() {
		this.finish();
		// An enter animation of 0 leaves the page underneath unanimated while this page fades out.
		this.overridePendingTransition(0, R.anim.fade_out);
	}	
	
	@Override
	public void onBackPressed() {
		this.closePage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}
