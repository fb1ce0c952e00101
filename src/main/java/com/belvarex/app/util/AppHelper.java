/*
 * Static helpers used across the screens: starting pages, toasts, alert dialogs and error logs,
 * values kept in the private "user" preferences file, keyboard hiding and base64 conversion of
 * images. The preference methods go through BelvarexApplication's Context, so they work only after
 * the application's onCreate has run. Writes use commit, which stores the value before returning.
 */
package com.belvarex.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belvarex.app.application.BelvarexApplication;

import java.io.ByteArrayOutputStream;

/**
 * Screen helpers (pages, toasts, alerts), the values kept in the "user" preferences file, and
 * base64 images.
 */
public class AppHelper {

    private static final String USER_PREFS = "user";
    private static final String SYSTEM_PARAM_KEY = "SYSTEMPARAM";
    private static final String USER_ID_KEY = "userId";

    public static void startPage(Context context, Class<?> page) {
        Intent intent = new Intent(context, page);
        // Starting an activity from a Context that is not an Activity, such as the application
        // Context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showAlert(Context context, String message) {
        // A null button listener just dismisses the dialog, and the context must be an Activity
        // that can show a window.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    public static void logError(String tag, Object message) {
        // String.valueOf turns a null message into "null" instead of failing.
        Log.e(tag, String.valueOf(message));
    }

    private static SharedPreferences prefs() {
        return BelvarexApplication.getAppContext().getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
    }

    /** The commission ratio that prices are formatted with (StringUtil.formatPrice). */
    public static String getSystemParam() {
        // Null when nothing has been saved, which formatPrice treats as having no ratio.
        return prefs().getString(SYSTEM_PARAM_KEY, null);
    }

    public static void saveSystemParam(String value) {
        prefs().edit().putString(SYSTEM_PARAM_KEY, value).commit();
    }

    /** Kept for the home screen, which offers the download on its next start. */
    public static void saveUpdateInfo(boolean needUpdate, String url, int size) {
        // All three values are written in one commit, so they are stored together.
        prefs().edit().putBoolean("NEEDUPDATA", needUpdate).putString("UPDATAURL", url)
                .putInt("UPDATASIZE", size).commit();
    }

    public static boolean isUpdateNeeded() {
        return prefs().getBoolean("NEEDUPDATA", false);
    }

    public static void saveUserId(String userId) {
        prefs().edit().putString(USER_ID_KEY, userId).commit();
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token, so any view in the same window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Null when the text is empty or no image. */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null || base64.length() == 0) {
            return null;
        }
        // Text that is not valid base64 makes Base64.decode throw IllegalArgumentException, and
        // valid bytes that are not an image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String bitmapToBase64(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG drops any transparency, and quality runs from 0 to 100; Base64.DEFAULT wraps the
        // output into lines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
