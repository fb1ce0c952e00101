/*
 * Holds one announcement's name, type and content strings, with setters for name and type only. No
 * serialVersionUID is declared, so the default one derived from the class changes whenever a field
 * is added or renamed.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 公告; field names are the JSON keys.
 */
public class AnnouncementVo implements Serializable {

    private String announcementName;
    private String announcementType;
    private String announcementContent;

    public String getAnnouncementName() {
        return announcementName;
    }

    public void setAnnouncementName(String announcementName) {
        this.announcementName = announcementName;
    }

    public String getAnnouncementType() {
        return announcementType;
    }

    public void setAnnouncementType(String announcementType) {
        this.announcementType = announcementType;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }
}
