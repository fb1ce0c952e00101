/*
 * Serializable holder for one beginner-guide link: its display name, target URL and icon, all as
 * Strings with plain getters and setters.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 新手导引的vo
 */
public class NoviceGuidanceVo implements Serializable {

    private String noviceGuidanceName;//链接的别名
    /**
     * Stored as a plain String with no validation here, so readers must handle a null or malformed
     * value.
     */
    private String noviceGuidanceUrl;//链接地址
    private String noviceGuidancePhoto;//链接的图标

    public String getNoviceGuidanceName() {
        return noviceGuidanceName;
    }

    public void setNoviceGuidanceName(String noviceGuidanceName) {
        this.noviceGuidanceName = noviceGuidanceName;
    }

    public String getNoviceGuidanceUrl() {
        return noviceGuidanceUrl;
    }

    public void setNoviceGuidanceUrl(String noviceGuidanceUrl) {
        this.noviceGuidanceUrl = noviceGuidanceUrl;
    }

    public String getNoviceGuidancePhoto() {
        return noviceGuidancePhoto;
    }

    public void setNoviceGuidancePhoto(String noviceGuidancePhoto) {
        this.noviceGuidancePhoto = noviceGuidancePhoto;
    }
}
