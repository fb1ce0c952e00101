/*
 * Splits comma-separated text into trimmed items.
 */
package com.belvarex.app.util;

/**
 * Splits a comma-separated list (the task thumbnails).
 */
public class CommaListUtil {

    /** The non-empty items of the list, trimmed; null for an empty or null text. */
    public static String[] split(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        // " a , b ,c, " gives a, b and c, because split drops the trailing empty item.
        return text.trim().split("\\s*,\\s*");
    }
}
