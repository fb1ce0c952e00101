/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): string checks. */
package aga.fdf.grd.base.lib.util;

public class StringChecks {

    /** True when any of the strings is null or empty. */
    public static boolean isEmpty(String[] values) {
        for (String value : values) {
            if (value == null || value.length() == 0) {
                return true;
            }
        }
        return false;
    }
}
