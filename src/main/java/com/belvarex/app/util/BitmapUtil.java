/*
 * Reads only the image bounds first, then decodes the file a second time with the chosen sample
 * size.
 */
package com.belvarex.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a picture file scaled down to about the avatar's size.
 */
public class BitmapUtil {

    private static final int MAX_SIDE = 480;

    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Keeps halving while one more halving would leave a side at 480 or more: a 2000 by 1500
        // image gives 4 and decodes to 500 by 375.
        while (options.outWidth / (sample * 2) >= MAX_SIDE || options.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
