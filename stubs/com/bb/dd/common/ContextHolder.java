/* Stand-in for the Beiduo offer-wall SDK (ad service, not rebuilt): holds the application context. */
package com.bb.dd.common;

import android.content.Context;

public class ContextHolder {

    private static Context context;

    public static void setContext(Context value) {
        context = value;
    }

    public static Context getContext() {
        return context;
    }
}
