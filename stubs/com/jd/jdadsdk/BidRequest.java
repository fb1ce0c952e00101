// Stand-in (the JD ad SDK can't be had): a banner bid request, posted through HttpPostTask when it
// is made and again on each refresh; the answer goes to its listener.
package com.jd.jdadsdk;

import android.app.Activity;

import java.util.Map;

public class BidRequest extends AdRequest {

	public BidRequest(Activity activity, String url, Map params, boolean test) {
		super(activity, url, params, test, "banner");
	}

	@Override
	protected void init() {
		onRefresh();
	}

	@Override
	public void onRefresh() {
		new HttpPostTask(this).execute();
	}

	@Override
	public void onResult(AdResponse response) {
		if (listener == null) return;
		if (response.getCode() == 1000) listener.onSuccess(response);
		else listener.onError(response.getCode(), response.getBody());
	}
}
