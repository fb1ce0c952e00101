/*
 * Turns a picture Uri into a filesystem path. A file Uri gives its path directly; any other Uri is
 * looked up through the content resolver's media DATA column.
 */
package com.belvarex.app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked picture's Uri.
 */
public class UriPathUtil {

    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // Only the first row's first column is read, and the cursor is closed in finally even when
        // reading throws.
        try {
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }
}
