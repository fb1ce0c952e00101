// Stand-in (the JD ad SDK can't be had): the banner's close button closes it.
package com.jd.jdadsdk;

import android.view.View;

class BannerCloseListener implements View.OnClickListener {
	private final BannerAd banner;

	BannerCloseListener(BannerAd banner) {
		this.banner = banner;
	}

	public void onClick(View view) {
		banner.close();
		if (banner.listener != null) banner.listener.onAdClosed();
	}
}
