// Stand-in (the AdView aggregator can't be had): the JD banner's events, handed on to its adapter.
package com.galribex.adapters;

class JdBannerListener implements com.jd.jdadsdk.AdListener {
	final JdAdapter adapter;

	JdBannerListener(JdAdapter adapter) {
		this.adapter = adapter;
	}

	public void onAdReceived() {
		adapter.onAdRecieved(adapter.key, adapter.ration);
	}

	public void onAdShown() {
		adapter.onAdDisplyed(adapter.key, adapter.ration);
	}

	public void onAdClicked() {
		adapter.onAdClick(adapter.key, adapter.ration);
	}

	public void onAdClosed() {
	}

	public void onAdFailed(int errorCode, String message) {
		adapter.onAdFailed(adapter.key, adapter.ration);
	}
}
