/*
 * Read-only result of an action call: an int result code and a message string, delivered by
 * GiftApi.signIn and GiftApi.openGift.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 通用结果; field names are the JSON keys.
 */
public class ResponseVo implements Serializable {

    private int resultCode;
    private String resultMassage;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMassage() {
        return resultMassage;
    }
}
