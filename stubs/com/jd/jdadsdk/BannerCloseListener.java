// Stand-in (the JD ad SDK can't be had): the close button of a banner or of an interstitial closes it.
package com.jd.jdadsdk;

import android.view.View;

class BannerCloseListener implements View.OnClickListener {
	private final AdLoader ad;

	BannerCloseListener(AdLoader ad) {
		this.ad = ad;
	}

	public void onClick(View view) {
		ad.close();
		if (ad.listener != null) ad.listener.onAdClosed();
	}
}
