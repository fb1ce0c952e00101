/*
 * Account balance, earnings and cost kept as strings rather than numbers, plus a weixinId string
 * and an int flag, which is the only field with a setter.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 用户帐户; field names are the JSON keys.
 */
public class UserAccountVo implements Serializable {

    private String banlance;
    private String totalEarn;
    private String totalCost;
    private String weixinId;
    private int flag;

    public String getBanlance() {
        return banlance;
    }

    public String getTotalEarn() {
        return totalEarn;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
