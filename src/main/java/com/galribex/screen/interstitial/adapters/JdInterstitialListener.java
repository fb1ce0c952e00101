package com.galribex.screen.interstitial.adapters;

import com.galribex.util.AdViewLog;

class JdInterstitialListener implements com.jd.jdadsdk.a {

	final JdAdapter adapter;

	JdInterstitialListener(JdAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a() {
		adapter.isRecieved = true;
		adapter.onAdRecieved(adapter.key, adapter.ration);
		if (adapter.isShow) {
			adapter.isRecieved = false;
			adapter.isShow = false;
			adapter.show();
		}
	}

	@Override
	public void b() {
	}

	@Override
	public void c() {
		adapter.onAdClick(adapter.key, adapter.ration);
	}

	@Override
	public void d() {
	}

	@Override
	public void a(int errorCode, String message) {
		AdViewLog.log("reqFailed jd " + errorCode);
		adapter.onAdFailed(adapter.key, adapter.ration);
	}
}
