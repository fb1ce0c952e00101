/*
 * Hosts a single lobby fragment chosen by the channel extra and closes when the back bar is
 * tapped.
 */
package com.belvarex.app.activity.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belvarex.app.fragment.FragmentFactory;
import com.belvarex.bolanggu.R;

/**
 * Ad-wall lobby: shows the lobby fragment of the "channel" extra (1 DianLe, 2 YooMii, 3 DianCai,
 * 4 BeiDuo) that DownloadActivity sends.
 */
public class TaskLobbyActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_lobby);
		findViewById(R.id.rl_back).setOnClickListener(this);
		// The fragment is added only on first creation. After a recreate the fragment manager
		// restores the existing one, and replacing it again would build a second instance.
		if (savedInstanceState == null) {
			// If the extra is missing, the default 0 is passed to FragmentFactory.
			getFragmentManager().beginTransaction()
					.replace(R.id.fl_content, FragmentFactory.getFragment(getIntent().getIntExtra("channel", 0)))
					.commit();
		}
	}

	@Override
	public void onClick(View v) {
		// Only rl_back is given this listener, so any click that arrives here ends the activity.
		finish();
	}
}
