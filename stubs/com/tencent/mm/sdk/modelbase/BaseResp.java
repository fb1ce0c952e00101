/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served under this package): only the
 * members the tree calls. The WeChat app and its servers are not rebuilt; see WXAPIFactory.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
