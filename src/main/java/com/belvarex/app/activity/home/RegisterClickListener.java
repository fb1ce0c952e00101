/*
 * Opens RegisterActivity from the login screen with request code 1, so the login activity gets the
 * result through onActivityResult.
 */
package com.belvarex.app.activity.home;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	RegisterClickListener(LoginActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity, RegisterActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
