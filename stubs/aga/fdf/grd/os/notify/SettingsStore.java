/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): keeps pushed settings in the app's
 * preferences ("offerwall_settings": <key>.count, .flag, .value). */
package aga.fdf.grd.os.notify;

import android.content.SharedPreferences;

class SettingsStore {

    private static final SettingsStore INSTANCE = new SettingsStore();

    static SettingsStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return DownloadManager.appContext.getSharedPreferences("offerwall_settings", 0);
    }

    String getKey(String placement) {
        return "setting." + placement;
    }

    void putCount(String key, int value) {
        prefs().edit().putInt(key + ".count", value).apply();
    }

    void putFlag(String key, int value) {
        prefs().edit().putInt(key + ".flag", value).apply();
    }

    void putValue(String key, int value) {
        prefs().edit().putInt(key + ".value", value).apply();
    }
}
