// Stand-in (the JD ad SDK can't be had): the banner shows once its ad page has loaded; a link
// followed in it is a click and opens in the in-app browser.
package com.jd.jdadsdk;

import com.jd.view.AdWebView;

class BannerLoadingListener implements AdWebView.LoadingListener {
	private final BannerAd banner;

	BannerLoadingListener(BannerAd banner) {
		this.banner = banner;
	}

	public void onPageLoaded() {
		banner.onShow();
	}

	public void onLinkClicked(String url) {
		if (banner.listener != null) banner.listener.onAdClicked();
		JDAdBrowser.open(banner.activity, url);
	}
}
