// Stand-in for the com.jalnotra native ad loader (the SDK can't be had): asks the ad server
// (bolanggu.ad.server.url) through AdNetworkClient for count native ads, and hands each bid of
// seatbid.bid on as a map of adId, title, desc, images (JSON array) and icon (JSON object).
package com.jalnotra.b;

import android.app.Activity;

import com.jalnotra.AdNetworkClient;
import com.jalnotra.c.NativeAdListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class a {
	private final Activity activity;
	private final String key;
	private final String key2;
	private final NativeAdListener listener;
	private final AdNetworkClient client;

	public a(Activity activity, String key, String key2, NativeAdListener listener) {
		this.activity = activity;
		this.key = key;
		this.key2 = key2;
		this.listener = listener;
		client = new AdNetworkClient(activity);
	}

	public void d(final int count) {
		new Thread(new Runnable() {
			public void run() {
				final Object result = load(count);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (result instanceof List) listener.onNativeAdReceived((List) result);
						else listener.onNativeAdReceiveFailed((String) result);
					}
				});
			}
		}).start();
	}

	private Object load(int count) {
		try {
			JSONObject request = new JSONObject().put("imp", new JSONArray().put(new JSONObject()
					.put("tagid", key).put("native", new JSONObject().put("count", count))));
			if (key2 != null) request.put("app", new JSONObject().put("id", key2));
			String answer = client.send(request.toString(),
					com.belvarex.api.HttpUtil.getAdServerUrl(), "POST");
			if (answer == null) return "request failed";
			JSONArray bids = new JSONObject(answer).getJSONObject("seatbid").getJSONArray("bid");
			List<HashMap<String, String>> ads = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < bids.length(); i++) {
				JSONObject bid = bids.getJSONObject(i);
				HashMap<String, String> ad = new HashMap<String, String>();
				ad.put("adId", bid.optString("id"));
				ad.put("title", bid.optString("title"));
				ad.put("desc", bid.optString("desc"));
				JSONObject image = new JSONObject().put("url", bid.optString("img"));
				ad.put("images", new JSONArray().put(image).toString());
				ad.put("icon", image.toString());
				ads.add(ad);
			}
			return ads;
		} catch (JSONException e) {
			return e.getMessage();
		}
	}
}
