/*
 * Reads the openid field from the token response JSON and hands it to WalletFragment.bindWxOpenId.
 * A response without openid throws JSONException, which is printed and ends the chain.
 */
package com.belvarex.app.fragment.home;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class WxTokenListener implements Response.Listener<JSONObject> {
    final WalletFragment fragment;

    WxTokenListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String openId = response.getString("openid");
            fragment.bindWxOpenId(openId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
