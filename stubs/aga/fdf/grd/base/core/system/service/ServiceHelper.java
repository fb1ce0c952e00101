/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): service helpers. handleIntent takes
 * a package-added intent: the offer with that package counts as done from then on. */
package aga.fdf.grd.base.core.system.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ServiceHelper {

    private static final String PREFS = "offerwall_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void handleIntent(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                || intent.getData() == null) {
            return;
        }
        Set<String> installed = new HashSet<>(installedPackages(context));
        installed.add(intent.getData().getSchemeSpecificPart());
        prefs(context).edit().putStringSet("installed", installed).apply();
    }

    public static Set<String> installedPackages(Context context) {
        return prefs(context).getStringSet("installed", new HashSet<String>());
    }

    public static boolean isDeclared(Context context, String serviceName) {
        try {
            context.getPackageManager().getServiceInfo(new ComponentName(context, serviceName), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent().setPackage(context.getPackageName()));
    }

    public static String getSdkId(Context context) {
        String id = prefs(context).getString("sdkId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString("sdkId", id).apply();
        }
        return id;
    }
}
