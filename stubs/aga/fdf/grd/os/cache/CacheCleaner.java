/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): clears the SDK's cache folder. */
package aga.fdf.grd.os.cache;

import android.content.Context;

import java.io.File;

public class CacheCleaner {

    public static void clean(Context context) {
        File[] files = new File(context.getCacheDir(), "offerwall").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }
}
