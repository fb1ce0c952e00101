/*
 * Static helpers that keep the signed-in user's name and two tokens in the private "user"
 * SharedPreferences file, read them back and delete them, plus an MD5 hex digest of a string. Each
 * preference method opens the file through the application context, so callers pass no Context.
 */
package com.belvarex.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvarex.service.UserApi;
import com.belvarex.app.application.BelvarexApplication;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UserUtil {

    // SharedPreferences文件的文件名
    public static final String USER_PREFS = "user";

    public static final String USERNAME_KEY = "username";

    public static final String ACCESS_TOKEN_KEY = "access_token";

    public static final String REFRESH_TOKEN_KEY = "refresh_token";

    public static UserApi userInfo;

    private static final String TAG = "UserUtil";

    public static void saveUser(String username, String accessToken, String refreshToken) {
        // 获得上下文
        Context context = BelvarexApplication.getAppContext();
        SharedPreferences myPreferences = context.getSharedPreferences(
                USER_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPreferences.edit();
        editor.putString(USERNAME_KEY, username);
        try {
            editor.putString(ACCESS_TOKEN_KEY, accessToken);
            editor.putString(REFRESH_TOKEN_KEY, refreshToken);
        } catch (Exception ex) {
        }
        // commit writes synchronously, so the values are stored before saveUser returns.
        editor.commit();
    }

    public static String[] getUser() {

        // 获得上下文
        Context context = BelvarexApplication.getAppContext();
        SharedPreferences myPreferences = context.getSharedPreferences(
                USER_PREFS, Context.MODE_PRIVATE);
        String username = myPreferences.getString(USERNAME_KEY, null);
        String accessToken = myPreferences.getString(ACCESS_TOKEN_KEY, null);

        String refreshToken = myPreferences.getString(REFRESH_TOKEN_KEY, null);
        // The order is fixed: index 0 is the name, 1 the access token and 2 the refresh token, and
        // each is null if it was never saved or has been cleared.
        return new String[]{username, accessToken, refreshToken};
    }

    public static void clearUser() {
        Context context = BelvarexApplication.getAppContext();
        SharedPreferences myPreferences = context.getSharedPreferences(
                USER_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPreferences.edit();
        editor.remove(USERNAME_KEY);
        editor.remove(ACCESS_TOKEN_KEY);
        editor.remove(REFRESH_TOKEN_KEY);
        editor.commit();
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            // The string is hashed as UTF-8 bytes, which gives a 16-byte MD5 digest and a
            // 32-character result.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown as unchecked ones, so callers need no try
            // block.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking with 0xFF turns a negative byte into 0 to 255, and bytes below 16 get a
            // leading zero because toHexString drops it. For example, byte 10 becomes "0a" and
            // byte -1 becomes "ff".
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
