/*
 * Formats epoch milliseconds as year-month-day hour:minute in the device's time zone, with a new
 * formatter on each call.
 */
package com.belvarex.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
