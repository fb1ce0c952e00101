// Stand-in for the AdView aggregator's manager (the SDK can't be had): a request for a key goes to
// the adapter registered under the ration type; the adapter's events come back to on*. A request
// that replaces the adapter of its key cleans the old one, as destoryInstlView does.
package com.galribex.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.util.obj.AdRationInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdViewManager {
	private static final Map<String, Context> contexts = new HashMap<String, Context>();
	private final Map<String, View> views = new HashMap<String, View>();
	private final Map<String, Integer> counts = new HashMap<String, Integer>();
	protected final Map<String, AdViewAdapter> adapters = new HashMap<String, AdViewAdapter>();

	public static Context getAdRationContext(String key) {
		return contexts.get(key);
	}

	/** Starts the adapter registered as rationType ("73_instl", "7_native", ...) for this key. */
	public AdViewAdapter requestAd(Context context, String key, String rationType, int count) {
		Class adapterClass = AdapterRegistry.getInstance().getAdapter(rationType);
		if (adapterClass == null) {
			return null;
		}
		contexts.put(key, context);
		views.put(key, new FrameLayout(context));
		counts.put(key, count);
		AdRationInfo ration = new AdRationInfo();
		ration.managerKey = key;
		ration.key = key;
		AdViewAdapter adapter;
		try {
			adapter = (AdViewAdapter) adapterClass.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		AdViewAdapter old = adapters.put(key, adapter);
		if (old != null) old.clean();
		adapter.initAdapter(this, ration);
		adapter.handle();
		return adapter;
	}

	public View getView(AdViewManager manager, String key) {
		return manager.views.get(key);
	}

	public void addSubView(View parent, View child, String key) {
		((ViewGroup) parent).removeAllViews();
		((ViewGroup) parent).addView(child);
	}

	public int getAdCount(String key) {
		Integer count = counts.get(key);
		return count == null ? 1 : count;
	}

	public void onAdReturned(String key, AdRationInfo ration, List ads) {
	}

	public void onAdFailed(String key, AdRationInfo ration) {
	}

	public void onAdRecieved(String key, AdRationInfo ration) {
	}

	public void onAdClick(String key, AdRationInfo ration) {
	}

	public void onAdDisplyed(String key, AdRationInfo ration) {
	}

	public void onAdStatusChange(String key, AdRationInfo ration, int status) {
	}
}
