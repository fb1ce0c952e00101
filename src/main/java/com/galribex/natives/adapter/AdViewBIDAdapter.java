/*
 * Native adapter whose initAdapter stores the manager key and the Activity registered for it.
 * handle creates the `a` object with this adapter as its NativeAdListener and passes it the ad
 * count the manager holds for the key. Each callback forwards its outcome to the base class under
 * the same key and ration, so initAdapter must run before handle or any callback. toNativeInfoList
 * turns received lists into NativeAdInfo objects, each tagged with the ration and with the `a`
 * instance as its origin.
 */
package com.galribex.natives.adapter;

import android.app.Activity;

import com.jalnotra.b.a;
import com.jalnotra.c.NativeAdListener;
import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.AdViewLog;
import com.galribex.util.obj.AdRationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns native results from the jalnotra loader into NativeAdInfo objects and reports status,
 * success and failure to the base adapter under this manager key.
 */
public class AdViewBIDAdapter extends AdViewAdapter implements
		NativeAdListener {
	private String key;
	private Activity activity;
	/**
	 * Kept as a field so toNativeInfoList can set it as each item's origin.
	 */
	private a adNative;

	/**
	 * Registered as "998_native" only when com.jalnotra.b.a is on the classpath. Otherwise the
	 * stack trace is printed and nothing is registered.
	 */
	public static void load(AdapterRegistry r) {
		try {
			if (Class.forName("com.jalnotra.b.a") != null) {
				r.register(networkType() + "_native",
						AdViewBIDAdapter.class);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static int networkType() {
		return 998;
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
		// Both ration keys go in, and this adapter is passed as the listener.
		adNative = new a(activity, ration.key, ration.key2, this);
		adNative.d(adViewManagerReference.get().getAdCount(key));
	}

	@Override
	public void onDownloadStatusChange(int status) {
		super.onAdStatusChange(key, ration, status);
	}

	@Override
	public void onNativeAdReceived(List list) {
		try {
			// If conversion fails, toNativeInfoList returns null, and that null is what reaches
			// onAdReturned. Exceptions thrown by the base class are printed rather than passed to
			// the caller.
			super.onAdReturned(key, ration, toNativeInfoList(list));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNativeAdReceiveFailed(String errString) {
		try {
			AdViewLog.log("AdviewBID failure, ErrorCode=" + errString);
			super.onAdFailed(key, ration);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each element must be a HashMap with String values. "adId" is always copied, and is null if
	 * absent; desc, title, images and icon are copied only when their keys exist. Any exception,
	 * such as a bad cast or malformed JSON, makes the whole result null rather than a partial
	 * list. An empty input gives an empty list.
	 */
	public List toNativeInfoList(List nativeAdDataList) {
		List<NativeAdInfo> nativeAdInfoList = new ArrayList();
		try {

			for (int i = 0; i < nativeAdDataList.size(); i++) {

				HashMap data = (HashMap) nativeAdDataList
						.get(i);
				NativeAdInfo nativeAdInfo = new NativeAdInfo();
				nativeAdInfo.setRation(ration);
				nativeAdInfo.setOrigin(adNative);
				nativeAdInfo.setId((String) data.get("adId"));
				AdViewLog.log("desc "+data.containsKey("desc"));
				if (data.containsKey("desc")) {
					nativeAdInfo.setDescription((String) data.get("desc"));
				}
				AdViewLog.log("title "+data.containsKey("title"));
				if (data.containsKey("title")) {
					nativeAdInfo.setTitle((String) data.get("title"));
				}
				// "images" holds a JSON array string, and only its first object is read. For
				// example, [{"url":"u","w":640,"h":320}] sets image URL u, width 640 and height
				// 320; any later entries are ignored.
				if (data.containsKey("images")) {
					String images = (String) data.get("images");

					JSONArray imageArray = new JSONArray(images);
					// A constructed array is never null, so only the length check matters: "[]"
					// leaves every image field unset.
					if (imageArray != null && imageArray.length() > 0) {
						JSONObject jsonObject = (JSONObject) imageArray.get(0);
						if (jsonObject.has("url")) {
							nativeAdInfo.setImageUrl(jsonObject
									.getString("url"));
						}
						if (jsonObject.has("h")) {
							nativeAdInfo.setImageHeight(jsonObject
									.getInt("h"));
						}
						if (jsonObject.has("w")) {
							nativeAdInfo.setImageWidth(jsonObject
									.getInt("w"));
						}
					}
				}
				AdViewLog.log("icon "+data.containsKey("icon"));
				// "icon" is a single JSON object string, not an array, read for url, h and w. A
				// non-numeric h or w throws, which nulls the whole list.
				if (data.containsKey("icon")) {
					String icon = (String) data.get("icon");
					JSONObject jsonObject = new JSONObject(icon);
					if (jsonObject.has("url")) {
						nativeAdInfo
								.setIconUrl(jsonObject.getString("url"));
					}
					if (jsonObject.has("h")) {
						nativeAdInfo
								.setIconHeight(jsonObject.getInt("h"));
					}
					if (jsonObject.has("w")) {
						nativeAdInfo
								.setIconWidth(jsonObject.getInt("w"));
					}
				}
				nativeAdInfoList.add(nativeAdInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			nativeAdInfoList = null;
		}
		return nativeAdInfoList;
	}

}
