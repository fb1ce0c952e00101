/*
 * Lists user levels, handing the adapter the current session level clamped to the range 1 to 11.
 * The back area is the only click target, and it finishes the activity.
 */
package com.belvarex.app.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belvarex.app.adapter.LevelAdapter;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

/**
 * 等级界面
 */
public class LevelActivity extends Activity implements View.OnClickListener {
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
		context = this;
		initViews();
	}

	private void initViews() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_level_back);
		layout.setOnClickListener(this);
		ListView levelList = (ListView) findViewById(R.id.level_list);
		int level = UserSession.getInstance().getLevel();
		// A stored level of 15 becomes 11 and 0 becomes 1, so the adapter is given only values
		// from 1 to 11.
		if (level > 11) {
			level = 11;
		} else if (level < 1) {
			level = 1;
		}
		LevelAdapter adapter = new LevelAdapter(context, level);
		levelList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_level_back:
			finish();
			break;
		}
	}
}
