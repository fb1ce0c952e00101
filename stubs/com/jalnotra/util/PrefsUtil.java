// Stand-in (the com.jalnotra SDK can't be had): stores one value of any plain type in preferences.
package com.jalnotra.util;

import android.content.SharedPreferences;

public class PrefsUtil {
	public static class Store {
		public static void put(SharedPreferences preferences, String key, Object value) {
			SharedPreferences.Editor editor = preferences.edit();
			if (value instanceof Long) editor.putLong(key, (Long) value);
			else if (value instanceof Integer) editor.putInt(key, (Integer) value);
			else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
			else if (value instanceof Float) editor.putFloat(key, (Float) value);
			else editor.putString(key, value == null ? null : value.toString());
			editor.apply();
		}
	}
}
