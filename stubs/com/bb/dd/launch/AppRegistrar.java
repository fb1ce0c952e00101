/* Stand-in for the Beiduo offer-wall SDK (ad service, not rebuilt): registers the app: writes the
 * config file and starts the LaunchManager with it. */
package com.bb.dd.launch;

import com.bb.dd.common.ContextHolder;

import android.content.Context;
import android.util.Log;

public class AppRegistrar {

    private static final AppRegistrar INSTANCE = new AppRegistrar();

    public static AppRegistrar getInstance() {
        return INSTANCE;
    }

    public void register(String appId, String secret, Integer channel) {
        Context context = ContextHolder.getContext();
        try {
            ConfigFile.getInstance().save(context, appId, secret, channel);
        } catch (Exception e) {
            Log.w("Beiduo", "register: " + e);
            return;
        }
        LaunchManager.getInstance().init(context, appId, secret, channel);
        LaunchManager.getInstance().flushPending();
    }
}
