/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the SDK must be initialised
 * (AdManager.init) before ad spots are queried. */
package aga.fdf.grd.os.notify.check;

import adwall.sdk.core.AdManager;
import aga.fdf.grd.os.notify.CodedException;

import android.content.Context;

public class InitCheck {

    public static final int NOT_INITIALISED = 1;

    public static void verify(Context context) throws CodedException {
        if (AdManager.getInstance(context).getAppId() == null) {
            throw new CodedException(NOT_INITIALISED, "not initialised");
        }
    }
}
