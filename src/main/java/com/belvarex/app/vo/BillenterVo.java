/*
 * Read-only bill entry: the time as a string, the type as an int, the fee as a BigDecimal for
 * exact decimal amounts, and an explanation.
 */
package com.belvarex.app.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 账单; field names are the JSON keys.
 */
public class BillenterVo implements Serializable {

    private String time;
    private int type;
    private BigDecimal fee;
    private String explain;

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public String getExplain() {
        return explain;
    }
}
