/*
 * Native adapter that resolves the Activity for its manager key in initAdapter. handle then asks a
 * NativeAdLoader for as many ads as the manager holds for that key, and the loader's callbacks are
 * forwarded to the base class. Successful lists go through toNativeInfoList; failures only log the
 * error code before being reported under the same key and ration.
 */
package com.galribex.natives.adapter;

import android.app.Activity;

import com.jd.jdadsdk.NativeAdData;
import com.jd.jdadsdk.NativeAdListener;
import com.jd.jdadsdk.NativeAdLoader;
import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.AdViewLog;
import com.galribex.util.obj.AdRationInfo;

import java.util.ArrayList;
import java.util.List;

public class JdAdapter extends AdViewAdapter implements NativeAdListener {
	private String key;
	private Activity activity;

	public static void load(AdapterRegistry r) {
		try {
			if (Class.forName("com.jd.jdadsdk.NativeAdLoader") != null) {
				// Registered as "7_native" only when com.jd.jdadsdk.NativeAdLoader is on the classpath.
				r.register(networkType() + "_native", JdAdapter.class);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static int networkType() {
		return 7;
	}

	@Override
	public void initAdapter(AdViewManager adViewManager, AdRationInfo r) {
		super.initAdapter(adViewManager, r);
		key = r.managerKey;
		activity = (Activity) AdViewManager.getAdRationContext(key);
	}

	@Override
	public void handle() {
		super.handle();
		NativeAdLoader loader = new NativeAdLoader(activity,
				"YOUR_JD_APP_ID", this);
		AdViewManager adViewManager = adViewManagerReference.get();
		// The requested count is read per call from the manager for this key.
		int adCount = adViewManager.getAdCount(key);
		loader.loadNativeAds(adCount, 120);
	}

	@Override
	public void onLoadAd(List list) {
		// A conversion failure yields null, which is passed to onAdReturned as the list.
		super.onAdReturned(key, ration, toNativeInfoList(list));
	}

	@Override
	public void onLoadFailed(final int errorCode) {
		AdViewLog.log("JD onLoadFailed, ErrorCode=" + errorCode);
		super.onAdFailed(key, ration);
	}

	/**
	 * Every element is cast to NativeAdData and copied for title, description and image URL, with
	 * the data object kept as origin. One bad element or any exception discards the whole list and
	 * returns null. An empty input returns an empty list.
	 */
	private List toNativeInfoList(List nativeAdDataList) {
		List<NativeAdInfo> nativeAdInfoList = new ArrayList();
		try {

			for (int i = 0; i < nativeAdDataList.size(); i++) {

				NativeAdData nativeAdData = (NativeAdData) nativeAdDataList
						.get(i);
				NativeAdInfo nativeAdInfo = new NativeAdInfo();
				nativeAdInfo.setRation(ration);
				nativeAdInfo.setOrigin(nativeAdData);
				nativeAdInfo.setTitle(nativeAdData.getTitle());
				nativeAdInfo.setDescription(nativeAdData.getDescription());
				nativeAdInfo.setImageUrl(nativeAdData.getImageUrl());
				nativeAdInfoList.add(nativeAdInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			nativeAdInfoList = null;
		}
		return nativeAdInfoList;
	}
}
