/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): only the members
 * the tree calls. Getui's servers are not rebuilt. initialize gives this install a client id (kept
 * in preferences, so it stays the same) and hands it to the app's push receiver through the
 * receiver's own action, "com.igexin.sdk.action." + the PUSH_APPID meta-data of the manifest, with
 * the extras action = 10002 and clientid.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean initialize(Context context) {
        String appId;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData == null ? null : info.metaData.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            appId = null;
        }
        if (appId == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            // The id is a random UUID with its dashes removed, made on the device, unlike Getui,
            // whose client id is assigned by its servers after the SDK connects.
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        Intent intent = new Intent("com.igexin.sdk.action." + appId);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
        return true;
    }
}
