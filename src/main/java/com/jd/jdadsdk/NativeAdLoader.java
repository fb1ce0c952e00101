/*
 * Requests between 1 and 20 native ads from the ad server and hands the result to a
 * NativeAdLoadCallback given this loader.
 */
package com.jd.jdadsdk;

import android.app.Activity;

import java.util.Map;

public class NativeAdLoader extends AdParams {

  private NativeAdRequest nativeRequest;
  private Activity activity2;
  private String slotId;
  NativeAdListener listener;

  public NativeAdLoader(Activity activity, String slotId, NativeAdListener listener) {
    super(activity, slotId);
    this.activity2 =activity;
    this.slotId=slotId;
    this.listener=listener;
  }

  public void loadNativeAds(int count, int iconSize) {
    // A count outside 1 to 20 returns without sending a request or notifying the listener.
    if (count > 0 && count <= 20) {
      // iconSize is clamped to 80–640, e.g. 50 becomes 80 and 1000 becomes 640, then used for both
      // width and height.
      if (iconSize <80) {
        iconSize =80;
      } else if (iconSize >640) {
        iconSize =640;
      }
      Map params = buildParams();
      params.put(RequestKey.AdWidth, String.valueOf(iconSize));
      params.put(RequestKey.AdHeight, String.valueOf(iconSize));
      params.put(RequestKey.Count, count);
      nativeRequest =new NativeAdRequest(activity2, com.belvarex.api.HttpUtil.getAdServerUrl(), params, true, "native");
      nativeRequest.send(new NativeAdLoadCallback(this));
    }
  }
}
