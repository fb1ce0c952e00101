/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): posts work to the main thread. */
package aga.fdf.grd.base.lib.thread;

import android.os.Handler;
import android.os.Looper;

public class MainThread {

    private static final MainThread INSTANCE = new MainThread();

    public static MainThread getInstance() {
        return INSTANCE;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
