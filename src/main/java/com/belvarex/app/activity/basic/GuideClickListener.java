/*
 * Routes a click on the guide's start button to GuideActivity.startHostActivity.
 */
package com.belvarex.app.activity.basic;

import android.view.View;

class GuideClickListener implements View.OnClickListener{
	final GuideActivity activity;
		
	GuideClickListener(GuideActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.startHostActivity();
		
	}

}
