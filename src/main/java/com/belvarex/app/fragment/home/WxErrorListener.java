/*
 * Volley error listener for the access-token request. It only logs a warning, so the binding chain
 * stops with nothing shown to the user.
 */
package com.belvarex.app.fragment.home;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WxErrorListener implements Response.ErrorListener {
    final WalletFragment fragment;

    WxErrorListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("WalletFragment", "onErrorResponse: "+ error.getMessage());
    }
}
