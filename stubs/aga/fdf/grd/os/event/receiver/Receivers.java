/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): its broadcast receiver, which hands
 * package-added broadcasts to ServiceHelper. */
package aga.fdf.grd.os.event.receiver;

import aga.fdf.grd.base.core.system.service.ServiceHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class Receivers extends BroadcastReceiver {

    private static Receivers registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceHelper.handleIntent(context, intent);
    }

    public static synchronized void register(Context context) {
        if (registered == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            registered = new Receivers();
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(registered, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(registered, filter);
            }
        }
    }

    public static synchronized void unregister(Context context) {
        if (registered != null) {
            context.unregisterReceiver(registered);
            registered = null;
        }
    }
}
