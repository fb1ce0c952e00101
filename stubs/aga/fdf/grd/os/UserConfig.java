/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): holds the user id and a switch the
 * app sets. */
package aga.fdf.grd.os;

import android.content.Context;

public class UserConfig {

    private static UserConfig instance;

    private String userId;
    private boolean enabled;

    public static synchronized UserConfig a(Context context) {
        if (instance == null) {
            instance = new UserConfig();
        }
        return instance;
    }

    public void a(String userId) {
        this.userId = userId;
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
