/*
 * One gift record: an id, an int status, a BigDecimal amount, an icon string and a description.
 * Only status has a setter, so code can change the state of a record it already holds.
 */
package com.belvarex.app.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 礼包记录; field names are the JSON keys.
 */
public class GiftLogVo implements Serializable {

    private String id;
    private int status;
    private BigDecimal money;
    private String headIcon;
    private String sigoGoDescription;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getSigoGoDescription() {
        return sigoGoDescription;
    }
}
