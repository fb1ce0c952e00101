/*
 * Receives the loaded native ads as a raw List, or a failure code.
 */
package com.jd.jdadsdk;

import java.util.List;

public interface NativeAdListener {
  public void onLoadAd(List nativeData);

  public void onLoadFailed(int code);
}
