// Stand-in for the AdView aggregator's interstitial manager (the SDK can't be had): requestAd goes
// to the registered interstitial adapter (the tree's JD one), whose events reach the app's listener.
// An interstitial shows once for each requestAd: not again for an ad the SDK reloads after its X.
package com.galribex.manager;

import android.content.Context;
import android.view.View;

import com.galribex.AdapterRegistry;
import com.galribex.InitConfiguration;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.interfaces.AdViewInstlListener;
import com.galribex.util.obj.AdRationInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdViewInstlManager extends AdViewManager {
	private static AdViewInstlManager instance;
	private final Map<String, AdViewInstlListener> listeners = new HashMap<String, AdViewInstlListener>();
	private final Map<String, Context> requestContexts = new HashMap<String, Context>();
	private final Set<String> asked = new HashSet<String>();
	private InitConfiguration configuration;
	private String[] keys;

	public static synchronized AdViewInstlManager getInstance(Context context) {
		if (instance == null) instance = new AdViewInstlManager();
		return instance;
	}

	public void init(InitConfiguration configuration, String[] keys) {
		this.configuration = configuration;
		this.keys = keys;
	}

	public void requestAd(Context context, String key, AdViewInstlListener listener) {
		listeners.put(key, listener);
		requestContexts.put(key, context);
		asked.add(key);
		String type = AdapterRegistry.getInstance().firstOfKind("_instl");
		if (type == null || requestAd(context, key, type, 1) == null) listener.onAdFailed(key);
	}

	public View getInstlView(String key) {
		return getView(this, key);
	}

	/** Shows the received interstitial: the app calls this once it has its view. */
	public void reportImpression(String key) {
		AdViewAdapter adapter = adapters.get(key);
		if (adapter != null && asked.contains(key)) adapter.showInstl(requestContexts.get(key));
	}

	public void destoryInstlView(String key) {
		AdViewAdapter adapter = adapters.remove(key);
		if (adapter != null) adapter.clean();
	}

	@Override
	public void onAdRecieved(String key, AdRationInfo ration) {
		AdViewInstlListener l = listeners.get(key);
		if (l != null) l.onAdRecieved(key);
	}

	@Override
	public void onAdDisplyed(String key, AdRationInfo ration) {
		asked.remove(key);
		AdViewInstlListener l = listeners.get(key);
		if (l != null) l.onAdDisplay(key);
	}

	@Override
	public void onAdClick(String key, AdRationInfo ration) {
		AdViewInstlListener l = listeners.get(key);
		if (l != null) l.onAdClick(key);
	}

	@Override
	public void onAdFailed(String key, AdRationInfo ration) {
		AdViewInstlListener l = listeners.get(key);
		if (l != null) l.onAdFailed(key);
	}
}
