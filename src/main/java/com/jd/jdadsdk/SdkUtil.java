/*
 * Static helpers that record the Application once, report version 1, and load bitmaps bundled
 * under /assets/ on the classpath.
 */
package com.jd.jdadsdk;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class SdkUtil {
  private static Application application;
  private static boolean isInitialized = false;

  public static int getSdkVersion() {
    return 1;
  }

  public static void init(Application application) {
    // Only the first call stores its argument; later calls are ignored, even with a different
    // application.
    if (!isInitialized) {
      SdkUtil.application = application;
      isInitialized = true;
    }
  }

  public static BitmapDrawable loadAssetDrawable(Context context, String resourceName) {
    BitmapDrawable bitmapDrawable = null;
    // A null context or an empty name returns null.
    if (context != null && !TextUtils.isEmpty(resourceName)) {
      // The stream comes from the class loader of the context's class, not from AssetManager, and
      // is null when the file is absent.
      InputStream inputStream = context.getClass().getResourceAsStream("/assets/" +
          resourceName);
      // BitmapDrawable decodes the stream in its constructor, so the stream can be closed right
      // after.
      bitmapDrawable = new BitmapDrawable(inputStream);
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
        }
      }

    }
    return bitmapDrawable;
  }


}
