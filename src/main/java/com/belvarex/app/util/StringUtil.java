/*
 * Static text rules used across the app: checking mobile numbers, comparing calendar days,
 * converting dp to pixels, formatting prices with the commission ratio and folding full-width
 * characters.
 */
package com.belvarex.app.util;

import com.belvarex.app.application.BelvarexApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Text rules: phone numbers, days, prices, dp and full-width characters.
 */
public class StringUtil {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** True when the text is a mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** True when the time lies on another calendar day than now. */
    public static boolean isDifferentDay(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        // Compared in the default time zone; the same day of the year in a different year counts
        // as a different day.
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }

    public static int dpToPx(float dp) {
        float density = BelvarexApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // plus 0.5, so 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * The amount times the commission ratio, with two decimals. An amount that is no number
     * gives "0.00"; without a ratio that is a number the amount itself is formatted.
     */
    public static String formatPrice(String amount, String ratio) {
        BigDecimal value;
        try {
            // A null amount throws in trim and lands in the catch as well.
            value = new BigDecimal(amount.trim());
        } catch (RuntimeException e) {
            return "0.00";
        }
        try {
            value = value.multiply(new BigDecimal(ratio.trim()));
        } catch (RuntimeException e) {
            // no ratio saved yet
        }
        // Example: "12.345" with ratio "0.5" gives 6.1725, shown as "6.17"; toPlainString keeps
        // the result out of exponent form.
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Full-width letters, digits, signs and the ideographic space as their half-width forms. */
    public static String toHalfWidth(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                // The range maps onto ASCII 0x21 to 0x7E, so full-width Ａ (U+FF21) becomes A
                // (U+0041).
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }
}
