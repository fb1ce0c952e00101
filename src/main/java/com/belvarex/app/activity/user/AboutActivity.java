/*
 * Shows the installed package's versionName prefixed with V, and closes when the back bar is
 * tapped.
 */
package com.belvarex.app.activity.user;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvarex.bolanggu.R;

/**
 * About page: the app's name and version.
 */
public class AboutActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.rl_about_back).setOnClickListener(this);
		try {
			// Example: versionName 1.2.0 is shown as V1.2.0. If the lookup throws, the stack trace
			// is printed and the text view keeps its layout value.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.tv_about_version)).setText("V" + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The back bar is the only view registered with this listener.
		finish();
	}
}
