/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the log switch. */
package aga.fdf.grd.base.core.system;

public class LogConfig {

    private static volatile boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
