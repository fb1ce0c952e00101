/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served under this package): only the
 * members the tree calls. The WeChat app and its servers are not rebuilt; see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
