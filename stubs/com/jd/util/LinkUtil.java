// Stand-in (the JD ad SDK can't be had): opens a deep link with whatever app handles it.
package com.jd.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class LinkUtil {
	public static void open(Activity activity, String link) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
