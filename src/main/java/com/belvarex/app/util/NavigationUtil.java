/*
 * Reads string resources through the application Context and opens pages behind a login check.
 * Users without an access token go to the login page, and offline users go to the network-error
 * page.
 */
package com.belvarex.app.util;

import android.content.Context;
import android.content.Intent;

import com.belvarex.app.activity.basic.NetErrorActivity;
import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.application.BelvarexApplication;
import com.belvarex.data.UserSession;

/**
 * String resources without a Context, and pages that need a login.
 */
public class NavigationUtil {

    public static String getStringRes(int resId) {
        return BelvarexApplication.getAppContext().getString(resId);
    }

    /** No token: the login page; offline: the network-error page; else the page itself. */
    public static void startPageIfLoggedIn(Context context, Class<?> page) {
        // The token is checked before the network, so an offline user without a token still
        // reaches the login page.
        if (UserSession.getInstance().getAccessToken() == null) {
            AppHelper.startPage(context, LoginActivity.class);
        } else if (!NetworkUtil.isConnected(context)) {
            AppHelper.startPage(context, NetErrorActivity.class);
        } else {
            AppHelper.startPage(context, page);
        }
    }
}
