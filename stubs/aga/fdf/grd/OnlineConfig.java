/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the online config. Values come
 * from the offer file's "config"; they reach the listener on the main thread. */
package aga.fdf.grd;

import aga.fdf.grd.base.lib.thread.MainThread;
import aga.fdf.grd.os.notify.OfferSource;

import android.content.Context;

public class OnlineConfig {

    private static OnlineConfig instance;

    public static synchronized OnlineConfig a(Context context) {
        if (instance == null) {
            instance = new OnlineConfig();
        }
        return instance;
    }

    public void a(final String key, final aga.fdf.grd.d.OnlineConfigCallback listener) {
        String value = null;
        try {
            value = OfferSource.section().getJSONObject("config").optString(key, null);
        } catch (Exception ignored) {}
        final String found = value;
        MainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (found == null) {
                    listener.a(key);
                } else {
                    listener.a(key, found);
                }
            }
        });
    }
}
