/*
 * Shares a web page to WeChat, either to a friend chat or to the timeline. Both public methods go
 * through loadThumbAndShare, which picks a thumbnail. With no image URL it decodes the launcher
 * icon and sends at once. Otherwise it queues a Volley ImageRequest: the success listener sends
 * with the downloaded bitmap, and the error listener falls back to the launcher icon. Every path
 * ends in sendWebpage, which builds the WeChat request and sends it.
 */
package com.belvarex.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;
import com.belvarex.service.ShareAction;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.util.NavigationUtil;
import com.belvarex.bolanggu.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareActionImpl implements ShareAction {

    private final String logTag = "ShareActionImpl";

    Context context;

    // 微信朋友对话
    final int sceneSession = SendMessageToWX.Req.WXSceneSession;
    // 微信朋友圈
    final int sceneTimeline = SendMessageToWX.Req.WXSceneTimeline;

    public ShareActionImpl(Context context) {
        this.context = context;
    }

    @Override
    public void shareToSession(String webpageUrl, String title, String description, String imageUrl) {
        loadThumbAndShare(webpageUrl, title, description, imageUrl, sceneSession);
    }

    @Override
    public void shareToTimeline(String webpageUrl, String title, String description, String imageUrl) {
        loadThumbAndShare(webpageUrl, title, description, imageUrl, sceneTimeline);
    }


    /**
     * 加载图片并微信分享
     */
    private void loadThumbAndShare(final String webpageUrl, final String title, final String description, String imageUrl, final int scene) {
        Log.d(logTag, "shareWX: " + imageUrl);
        if (TextUtils.isEmpty(imageUrl)) {
            Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            sendWebpage(webpageUrl, title, description, thumbBmp, scene);
        }
        else {
            // Width and height of 0 ask Volley for the image at full decoded size, so
            // CENTER_INSIDE has no effect here. RGB_565 uses 2 bytes per pixel instead of 4 for
            // ARGB_8888. The listeners carry the share arguments because this method returns
            // before the download ends.
            ImageRequest imageRequest = new ImageRequest(imageUrl,
                    new ShareImageSuccessListener(this, webpageUrl, title, description, scene)
                    , 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565
                    , new ShareImageErrorListener(this, webpageUrl, title, description, scene));
            HttpController.getInstance().getRequestQueue().add(imageRequest);
        }

    }

    /**
     * 微信分享网页
     */
    void sendWebpage(String webpageUrl, String title, String description, Bitmap thumbBmp, int scene) {
        String appId = NavigationUtil.getStringRes(R.string.WX_APPID);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        // An empty title or description leaves that message field unset instead of setting it to
        // an empty string.
        if (!TextUtils.isEmpty(title)) {
            msg.title = title;
        }
        if (!TextUtils.isEmpty(description)) {
            msg.description = description;
        }
        msg.setThumbImage(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp is used as the transaction string, which WeChat echoes back in
        // its response.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any scene other than sceneSession maps to the timeline, so an unexpected value shares to
        // the timeline.
        req.scene = scene == sceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

}
