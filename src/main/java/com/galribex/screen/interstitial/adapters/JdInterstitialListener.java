/*
 * Relays BannerAdDialog callbacks to the interstitial JdAdapter: receipt, click and failure are
 * reported under the adapter's key and ration, while shown and closed events are ignored.
 */
package com.galribex.screen.interstitial.adapters;

import com.galribex.util.AdViewLog;

class JdInterstitialListener implements com.jd.jdadsdk.AdListener {

	final JdAdapter adapter;

	JdInterstitialListener(JdAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAdReceived() {
		// The ad is marked ready first. If isShow is set, both flags are cleared and the ad is
		// shown at once, so a later showInstl won't show it again.
		adapter.isRecieved = true;
		adapter.onAdRecieved(adapter.key, adapter.ration);
		if (adapter.isShow) {
			adapter.isRecieved = false;
			adapter.isShow = false;
			adapter.show();
		}
	}

	@Override
	public void onAdShown() {
	}

	@Override
	public void onAdClicked() {
		adapter.onAdClick(adapter.key, adapter.ration);
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailed(int errorCode, String message) {
		AdViewLog.log("reqFailed jd " + errorCode);
		adapter.onAdFailed(adapter.key, adapter.ration);
	}
}
