/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the online-config listener (a
 * decompiler's name, kept as the app calls it). a(key, value) on success, a(error) on failure. */
package aga.fdf.grd.d;

public interface a_2 {

    void a(String key, String value);

    void a(String error);
}
