/*
 * Base ad loader that keeps an AdListener and one BidRequest, and gives subclasses empty hooks for
 * show, error, load and destroy events. Each loader gets fresh random adId and requestId values
 * when it is built. createRequest must run before load or close, since both call methods on
 * adRequest.
 */
package com.jd.jdadsdk;

import android.app.Activity;

import java.util.Map;
import java.util.UUID;

public class AdLoader extends AdParams {
	protected AdListener listener;
	protected BidRequest adRequest;

	public AdLoader(Activity activity, String adPosId) {
		super(activity, adPosId);
		adId = UUID.randomUUID().toString();
		requestId = UUID.randomUUID().toString();
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	protected void onShow() {

	}

	protected void onError(int errno, String msg) {
	}

	protected BidRequest createRequest(String url, Map params, boolean test) {
		adRequest = new BidRequest(activity, url, params, test);
		adRequest.setListener(new LoaderRequestListener(this));
		return adRequest;
	}

	protected void onAdLoaded(BidResponseParser bidResp) {
		
	}

	public void load() {
		adRequest.onRefresh();
	}

	protected void onDestroy() {

	}

	protected void close() {
		adRequest.reload();
		onDestroy();
	}

}
