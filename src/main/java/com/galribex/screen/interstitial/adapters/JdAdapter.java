/*
 * Interstitial adapter that builds a 320x480 BannerAdDialog in initAdapter, so initAdapter must
 * run before handle, show or clean, which all use it. handle attaches a JdInterstitialListener and
 * starts loading. showInstl shows an ad that has already arrived; otherwise the listener shows it
 * on receipt if the adapter's isShow is set.
 */
package com.galribex.screen.interstitial.adapters;

import android.app.Activity;
import android.content.Context;

import com.jd.jdadsdk.BannerAdDialog;
import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;

public class JdAdapter extends AdViewAdapter {

	String key;
	private BannerAdDialog instl;
	/**
	 * Set by the listener on receipt and cleared before each show, so one received ad is shown at
	 * most once.
	 */
	boolean isRecieved = false;
	private Activity context;

	public static void load(AdapterRegistry r) {
		try {
			if (Class.forName("com.jd.jdadsdk.BannerAdDialog") != null) {
				r.register(networkType() + "_instl", JdAdapter.class);
			}
		} catch (ClassNotFoundException e) {
		}
	}

	private static int networkType() {
		return 73;
	}

	@Override
	public void clean() {
		instl.onDestroy();
	}

	@Override
	public void handle() {
		instl.setAdListener(new JdInterstitialListener(this));
		instl.loadAd();
	}

	@Override
	public void initAdapter(AdViewManager adViewManager,
			com.galribex.util.obj.AdRationInfo r) {
		super.initAdapter(adViewManager, r);
		key = r.managerKey;
		context = (Activity) AdViewManager.getAdRationContext(key);
		instl = new BannerAdDialog(context, r.key,
				"320x480");
		instl.setTest(true);
	}

	public void show() {
		instl.onShow();
		// Display is reported only after onShow has been called on the dialog.
		super.onAdDisplyed(key, ration);
	}

	@Override
	public void showInstl(Context context) {
		if (isRecieved) {
			isRecieved = false;
			show();
		}

		// The base showInstl runs whether or not an ad was ready.
		super.showInstl(context);
	}

}
