// Stand-in (the JD ad SDK can't be had): a link followed in the interstitial's ad page is a click
// and opens in the in-app browser. The dialog shows when the app shows it, not on page load.
package com.jd.jdadsdk;

import com.jd.view.AdWebView;

class BannerLoadListener implements AdWebView.LoadingListener {
	private final BannerAdDialog dialog;

	BannerLoadListener(BannerAdDialog dialog) {
		this.dialog = dialog;
	}

	public void onPageLoaded() {
	}

	public void onLinkClicked(String url) {
		if (dialog.listener != null) dialog.listener.onAdClicked();
		JDAdBrowser.open(dialog.activity, url);
	}
}
