// Stand-in for the AdView aggregator's adapter registry (the SDK can't be had): each adapter of the
// tree registers itself under "<network type>_<kind>" through its static load(AdapterRegistry).
package com.galribex;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdapterRegistry {
	private static AdapterRegistry instance;
	private final Map<String, Class> adapters = new LinkedHashMap<String, Class>();

	public static synchronized AdapterRegistry getInstance() {
		if (instance == null) {
			instance = new AdapterRegistry();
			com.galribex.adapters.JdAdapter.load(instance);
			com.galribex.screen.interstitial.adapters.JdAdapter.load(instance);
			com.galribex.natives.adapter.JdAdapter.load(instance);
			com.galribex.natives.adapter.AdViewBIDAdapter.load(instance);
		}
		return instance;
	}

	public void register(String key, Class adapterClass) {
		adapters.put(key, adapterClass);
	}

	public Class getAdapter(String key) {
		return adapters.get(key);
	}

	/** The first registered key that ends with the given kind ("_instl", "_banner", "_native"). */
	public String firstOfKind(String kind) {
		for (String key : adapters.keySet()) {
			if (key.endsWith(kind)) return key;
		}
		return null;
	}
}
