/*
 * Keeps the application Context in a static field from the moment the Application starts, for code
 * that has no Context of its own.
 */
package com.belvarex.app.application;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: hands its Context to the classes that have none of their own.
 */
public class BelvarexApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * Null until onCreate has run, so any helper that calls this earlier fails.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
