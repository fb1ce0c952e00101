/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served under this package): only the
 * members the tree calls. The WeChat app and its servers are not rebuilt; see WXAPIFactory.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
