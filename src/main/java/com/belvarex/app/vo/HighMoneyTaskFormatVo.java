/*
 * Read-only strings for a task's data format, verification info and apk URL, as delivered by
 * HighMoneyTaskApi.getHighMoneyTaskFormat.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 高额任务数据格式; field names are the JSON keys.
 */
public class HighMoneyTaskFormatVo implements Serializable {

    private String dataFormat;
    private String verificationInfo;
    private String apkUrl;

    public String getDataFormat() {
        return dataFormat;
    }

    public String getVerificationInfo() {
        return verificationInfo;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
