/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): holds the user id and a switch the
 * app sets (a decompiler's name, kept as the app calls it). */
package aga.fdf.grd.os;

import android.content.Context;

public class e_2 {

    private static e_2 instance;

    private String userId;
    private boolean enabled;

    public static synchronized e_2 a(Context context) {
        if (instance == null) {
            instance = new e_2();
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
