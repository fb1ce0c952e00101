/*
 * Click handler that closes the login screen by finishing its activity.
 */
package com.belvarex.app.activity.home;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final LoginActivity activity;

	FinishClickListener(LoginActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
