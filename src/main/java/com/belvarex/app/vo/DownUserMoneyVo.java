/*
 * Serializable holder of a subordinate user's income figures: a daily and a total amount as
 * BigDecimal and a headcount as an Integer, with plain getters and setters.
 */
package com.belvarex.app.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 下级人员收益信息的数据vo
 */
public class DownUserMoneyVo implements Serializable {

    private BigDecimal dayMoney;//每日收益
    private BigDecimal downMoney;//收益总数
    /**
     * Boxed Integer, so it stays null until set, unlike an int.
     */
    private Integer downPeopleNum;//下级人数

    public BigDecimal getDayMoney() {
        return dayMoney;
    }

    public void setDayMoney(BigDecimal dayMoney) {
        this.dayMoney = dayMoney;
    }

    public BigDecimal getDownMoney() {
        return downMoney;
    }

    public void setDownMoney(BigDecimal downMoney) {
        this.downMoney = downMoney;
    }

    public Integer getDownPeopleNum() {
        return downPeopleNum;
    }

    public void setDownPeopleNum(Integer downPeopleNum) {
        this.downPeopleNum = downPeopleNum;
    }
}
