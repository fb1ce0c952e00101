/*
 * Read-only holder for one banner's image URL and message text; both getters return null until the
 * fields are filled.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 系统广告; field names are the JSON keys.
 */
public class BannerMsgVo implements Serializable {

    private String bannerURL;
    private String messageInfo;

    public String getBannerURL() {
        return bannerURL;
    }

    public String getMessageInfo() {
        return messageInfo;
    }
}
