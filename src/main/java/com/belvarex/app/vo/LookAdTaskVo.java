/*
 * Read-only figures for an ad-watching task: a BigDecimal money amount, an int count and an
 * Integer maxCount.
 */
package com.belvarex.app.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 看广告任务; field names are the JSON keys.
 */
public class LookAdTaskVo implements Serializable {

    private BigDecimal money;
    private int count;
    private Integer maxCount;

    public BigDecimal getMoney() {
        return money;
    }

    public int getCount() {
        return count;
    }

    /**
     * Unlike count, which reads 0 when unset, this can be null, so unboxing it needs a null check.
     */
    public Integer getMaxCount() {
        return maxCount;
    }
}
