/*
 * Volley success callback for a share thumbnail. It keeps the share arguments captured when the
 * request was queued and passes them to the owner's sendWebpage, with the downloaded bitmap as the
 * thumbnail and the chosen scene.
 */
package com.belvarex.action;

import android.graphics.Bitmap;

import com.android.volley.Response;

/**
 * 分享的图片加载成功
 */
class ShareImageSuccessListener implements Response.Listener<Bitmap> {

    final ShareActionImpl owner;
    final String webpageUrl;
    final String title;
    final String description;
    final int scene;

    ShareImageSuccessListener(ShareActionImpl owner, String webpageUrl, String title, String description, int scene) {
        this.owner = owner;
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.description = description;
        this.scene = scene;
    }

    @Override
    public void onResponse(Bitmap response) {
        owner.sendWebpage(webpageUrl, title, description, response, scene);
    }

}
