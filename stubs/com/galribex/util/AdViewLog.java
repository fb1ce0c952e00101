// Stand-in for the AdView aggregator's log (the SDK can't be had).
package com.galribex.util;

import android.util.Log;

public class AdViewLog {
	public static void log(String message) {
		Log.d("AdView", message);
	}
}
