/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the binder of its service. */
package aga.fdf.grd.os.notify;

public class ServiceBinder extends android.os.Binder {
}
