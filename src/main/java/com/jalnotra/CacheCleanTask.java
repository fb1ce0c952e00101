package com.jalnotra;

import android.content.SharedPreferences;
import android.os.Environment;

import com.jalnotra.util.FileUtil;
import com.jalnotra.util.PrefsUtil;

// Clears the SDK's cache directory on external storage and records when it was done.
final class CacheCleanTask implements Runnable {
	private SharedPreferences preferences;

	CacheCleanTask(AdNetworkClient client,SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public final void run() {
		FileUtil.clearDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AdCache/");
		// Stored after the clear, in milliseconds since the epoch, so the value marks when
		// clearing finished.
		PrefsUtil.Store.put(preferences, "lastCleanTime", Long.valueOf(System.currentTimeMillis()));
	}
}
