/*
 * Volley error callback for a share thumbnail download. It logs the HTTP status when a response
 * exists, plus the error message, then shares the same page with the launcher icon as its
 * thumbnail, so a failed image download never cancels the share.
 */
package com.belvarex.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvarex.bolanggu.R;

/**
 * 图片加载失败
 */
class ShareImageErrorListener implements Response.ErrorListener {

    final ShareActionImpl owner;
    final String webpageUrl;
    final String title;
    final String description;
    final int scene;

    ShareImageErrorListener(ShareActionImpl owner, String webpageUrl, String title, String description, int scene) {
        this.owner = owner;
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.description = description;
        this.scene = scene;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // 超时或无网络时没有 networkResponse
        Log.w("ShareActionImpl", "onErrorResponse: errCode："
                + (error.networkResponse != null ? error.networkResponse.statusCode : "")
                + "errMessage：" + error.getMessage());
        // The icon is decoded again on every error, using resources from the owner's context.
        Bitmap thumbBmp = BitmapFactory.decodeResource(owner.context.getResources(), R.mipmap.ic_launcher);
        owner.sendWebpage(webpageUrl, title, description, thumbBmp, scene);
    }

}
