/*
 * Gathers device, network and build values from the application context and BuildConfig. Each
 * value is read fresh on every call, and nothing is cached except the singleton itself. Callers go
 * through getInstance, because the private constructor allows no other instances.
 */
package com.belvarex.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.belvarex.app.application.BelvarexApplication;
import com.belvarex.bolanggu.BuildConfig;

/**
 * Device and channel values sent with operation reports and the push binding, and the operation
 * codes of those reports. The other screens pass their operation code as a number.
 */
public class AppConfig {

    /** Operation code: the guide screen was shown. */
    public static final int OPERATION_GUIDE = 1;
    /** Operation code: the invitation tab was shown. */
    public static final int OPERATION_INVITATION = 4;

    /**
     * The holder class is initialized, and INSTANCE created, only on the first getInstance call;
     * the JVM runs that initialization once, even across threads.
     */
    private static class SingletonHolder {
        private static AppConfig INSTANCE = new AppConfig();
    }

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Context context() {
        return BelvarexApplication.getAppContext();
    }

    /** The channel the build was made for; "_no_code" channels hide the invitation code. */
    public String getChannel() {
        return BuildConfig.CHANNEL;
    }

    /**
     * Returns the same BuildConfig.CHANNEL as getChannel.
     */
    public String getDownloadChannel() {
        return BuildConfig.CHANNEL;
    }

    public String getPhoneId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The IMEI where the system gives it, else the Android id. */
    public String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs READ_PHONE_STATE and can return null, for example on a device
            // without telephony; both cases fall through to the Android id.
            String imei = tm.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (RuntimeException e) {
            // No READ_PHONE_STATE, or a system that no longer gives the IMEI.
        }
        return getPhoneId();
    }

    public String getAppMei() {
        return getImei();
    }

    public String getPhoneType() {
        return Build.MODEL;
    }

    public String getPhoneEdition() {
        return Build.VERSION.RELEASE;
    }

    public String getSystemType() {
        return "android";
    }

    public String getNetworkingType() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Empty string when there is no active network; otherwise the platform's type name, such
        // as WIFI or MOBILE.
        return info == null ? "" : info.getTypeName();
    }

    public String getSimType() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimOperatorName();
    }

    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public String getClientVersion() {
        // The integer version code as decimal text, so 12 becomes "12".
        return String.valueOf(BuildConfig.VERSION_CODE);
    }
}
