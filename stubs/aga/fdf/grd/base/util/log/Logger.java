/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): log output, when logging is on. */
package aga.fdf.grd.base.util.log;

import aga.fdf.grd.base.core.system.LogConfig;

import android.util.Log;

public class Logger {

    private static final String TAG = "OfferWall";

    public static void error(Throwable e) {
        if (LogConfig.isEnabled()) {
            Log.e(TAG, String.valueOf(e), e);
        }
    }

    public static void warn(String message) {
        if (LogConfig.isEnabled()) {
            Log.w(TAG, message);
        }
    }
}
