// Stand-in for the AdView aggregator's interstitial listener (the SDK can't be had).
package com.galribex.interfaces;

public interface AdViewInstlListener {
	void onAdClick(String key);

	void onAdDismiss(String key);

	void onAdDisplay(String key);

	void onAdRecieved(String key);

	void onAdFailed(String key);
}
