// Stand-in (the JD ad SDK can't be had): a native bid request, posted through HttpPostTask.
package com.jd.jdadsdk;

import android.app.Activity;

import java.util.Map;

public class NativeAdRequest extends AdRequest {

	public NativeAdRequest(Activity activity, String url, Map params, boolean test, String adType) {
		super(activity, url, params, test, adType);
	}

	public void send(NativeAdLoadCallback callback) {
		setListener(callback);
		new HttpPostTask(this).execute();
	}

	@Override
	public void onResult(AdResponse response) {
		if (response.getCode() == 1000) listener.onSuccess(response);
		else listener.onError(response.getCode(), response.getBody());
	}
}
