/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the online-config listener;
 * a(key, value) on success, a(error) on failure. */
package aga.fdf.grd.d;

public interface OnlineConfigCallback {

    void a(String key, String value);

    void a(String error);
}
