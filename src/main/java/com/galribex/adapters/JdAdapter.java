/*
 * Banner adapter that, once initAdapter has stored the manager key, builds a BannerAd on the
 * Activity behind the manager's view for that key. It attaches a JdBannerListener, starts loading,
 * and adds the banner view as a subview under the same key. clean drops the banner reference after
 * the base cleanup.
 */
package com.galribex.adapters;

import android.app.Activity;

import com.jd.jdadsdk.BannerAd;
import com.galribex.AdapterRegistry;
import com.galribex.manager.AdViewManager;
import com.galribex.util.AdViewLog;
import com.galribex.util.obj.AdRationInfo;

public class JdAdapter extends AdViewAdapter {
	private BannerAd banner;
	/**
	 * Manager key copied from the ration in initAdapter; handle needs it to find the parent view,
	 * so initAdapter must run first.
	 */
	String key;
	boolean hasFailed;

	/**
	 * Registers as "72_banner" only when com.jd.jdadsdk.AdListener can be loaded. A ClassNotFoundException
	 * leaves the banner unregistered and is silently ignored.
	 */
	public static void load(AdapterRegistry r) {
		try {
			if (Class.forName("com.jd.jdadsdk.AdListener") != null) {
				r.register(networkType() + "_banner", JdAdapter.class);
			}
		}
		catch (ClassNotFoundException e) {
		}
	}

	private static int networkType() {
		return 72;
	}

	@Override
	public void clean() {
		super.clean();
		if (banner != null) {
			banner = null;
		}
	}

	@Override
	public void handle() {
		AdViewLog.log("Into Jd");
		AdViewManager adViewManager = adViewManagerReference.get();
		if (adViewManager == null) return;

		// The view's context is cast to Activity, so a view hosted in a non-Activity context
		// throws ClassCastException here.
		Activity activity = (Activity) adViewManager.getView(adViewManager, key).getContext();
		if (activity == null){
			return;
		}
		// ration.key is passed as the placement identifier, and "320x48" is passed as the size
		// string.
		banner = new BannerAd(activity, ration.key, "320x48");
		banner.setCloseVisible(false);
		banner.setAdListener(new JdBannerListener(this));
		banner.loadAd();
		// The banner view is attached right after loadAd is started, not from a load callback, so
		// it sits in the layout while the load is still pending.
		adViewManager.addSubView(adViewManager.getView(adViewManager, key), banner.getView(), key);
	}

	@Override
	public void initAdapter(AdViewManager adViewManager, AdRationInfo r) {
		super.initAdapter(adViewManager, r);
		key = r.managerKey;
	}
}
