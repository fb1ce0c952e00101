package com.belvarex.app.activity.basic;

import android.app.Activity;

/**
 * Base activity of the app's own screens.
 */
public class MyActivity extends Activity {
}
