/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the feature check: the app may go
 * on line, or a mock run is asked for. */
package aga.fdf.grd.os.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class FeatureCheck {

    public static boolean check(Context context, boolean isMock, boolean strict) {
        return isMock || context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED;
    }
}
