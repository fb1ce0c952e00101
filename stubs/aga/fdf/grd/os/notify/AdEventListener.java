/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the optional launch callback; the
 * app calls none of its members. */
package aga.fdf.grd.os.notify;

public interface AdEventListener {
}
