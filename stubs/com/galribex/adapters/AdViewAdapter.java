// Stand-in for the AdView aggregator's adapter base (the SDK can't be had): holds the manager and
// the ration, and hands each ad event on to the manager.
package com.galribex.adapters;

import android.content.Context;

import com.galribex.manager.AdViewManager;
import com.galribex.util.obj.AdRationInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AdViewAdapter {
	protected WeakReference<AdViewManager> adViewManagerReference;
	public AdRationInfo ration;
	public boolean isShow;

	public void initAdapter(AdViewManager adViewManager, AdRationInfo r) {
		adViewManagerReference = new WeakReference<AdViewManager>(adViewManager);
		ration = r;
	}

	public void handle() {
	}

	public void clean() {
	}

	public void showInstl(Context context) {
	}

	public void onAdReturned(String key, AdRationInfo r, List list) {
		AdViewManager m = adViewManagerReference.get();
		if (m != null) m.onAdReturned(key, r, list);
	}

	public void onAdFailed(String key, AdRationInfo r) {
		AdViewManager m = adViewManagerReference.get();
		if (m != null) m.onAdFailed(key, r);
	}

	public void onAdRecieved(String key, AdRationInfo r) {
		AdViewManager m = adViewManagerReference.get();
		if (m != null) m.onAdRecieved(key, r);
	}

	public void onAdClick(String key, AdRationInfo r) {
		AdViewManager m = adViewManagerReference.get();
		if (m != null) m.onAdClick(key, r);
	}

	public void onAdDisplyed(String key, AdRationInfo r) {
		AdViewManager m = adViewManagerReference.get();
		if (m != null) m.onAdDisplyed(key, r);
	}

	public void onAdStatusChange(String key, AdRationInfo r, int status) {
		AdViewManager m = adViewManagerReference.get();
		if (m != null) m.onAdStatusChange(key, r, status);
	}
}
