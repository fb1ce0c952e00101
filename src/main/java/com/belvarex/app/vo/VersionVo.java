/*
 * Read-only update check answer holding a needUpdate flag, a download URL and an int fileSize,
 * delivered by AppUpdateApi.checkVersion.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 版本信息; field names are the JSON keys.
 */
public class VersionVo implements Serializable {

    private boolean needUpdate;
    private String downloadUrl;
    private int fileSize;

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getFileSize() {
        return fileSize;
    }
}
