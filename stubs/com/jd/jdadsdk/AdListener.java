// Stand-in (the JD ad SDK can't be had): the events of a banner or interstitial load.
package com.jd.jdadsdk;

public interface AdListener {
	void onAdReceived();

	void onAdShown();

	void onAdClicked();

	void onAdClosed();

	void onAdFailed(int errorCode, String message);
}
