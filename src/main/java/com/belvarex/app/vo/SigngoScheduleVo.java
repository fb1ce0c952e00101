/*
 * Read-only progress figures: count and downSignGoDayCount are ints that read 0 when unset, money
 * is a BigDecimal, and daySignGo is an Integer that can be null.
 */
package com.belvarex.app.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 签到进度; field names are the JSON keys.
 */
public class SigngoScheduleVo implements Serializable {

    private int count;
    private BigDecimal money;
    private int downSignGoDayCount;
    private Integer daySignGo;

    public int getCount() {
        return count;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public int getDownSignGoDayCount() {
        return downSignGoDayCount;
    }

    public Integer getDaySignGo() {
        return daySignGo;
    }
}
