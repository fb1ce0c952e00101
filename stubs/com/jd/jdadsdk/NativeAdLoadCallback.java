// Stand-in (the JD ad SDK can't be had): turns a native bid answer into NativeAdData, one per bid of
// seatbid.bid (keys title, desc, img, curl), for the loader's listener.
package com.jd.jdadsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class NativeAdLoadCallback implements AdRequestListener {
	private final NativeAdLoader loader;

	NativeAdLoadCallback(NativeAdLoader loader) {
		this.loader = loader;
	}

	public void onSuccess(AdResponse response) {
		List<NativeAdData> ads = new ArrayList<NativeAdData>();
		try {
			JSONArray bids = new JSONObject(response.getBody()).getJSONObject("seatbid").getJSONArray("bid");
			for (int i = 0; i < bids.length(); i++) {
				JSONObject bid = bids.getJSONObject(i);
				NativeAdData data = new NativeAdData();
				data.setTitle(bid.optString("title"));
				data.setDescription(bid.optString("desc"));
				data.setImageUrl(bid.optString("img"));
				data.setClickUrl(bid.optString("curl"));
				ads.add(data);
			}
		} catch (JSONException e) {
			AdLog.error("Error when parsing native response");
		}
		if (ads.isEmpty()) loader.listener.onLoadFailed(response.getCode());
		else loader.listener.onLoadAd(ads);
	}

	public void onError(int errCode, String reason) {
		loader.listener.onLoadFailed(errCode);
	}
}
