/*
 * Serializable record of one mentoring log entry: a subordinate user's photo, name, a message to
 * view, the amount they received and an operation time. The fields are package-private, so code in
 * the same package can read them without the getters.
 */
package com.belvarex.app.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class MentoringLogVo implements Serializable {

    /**
     * 下级用户头像
     */
    String downUserPhoto;
    /**
     * 下级用户名
     */
    String downUserName;
    /**
     * 带查看的信息
     */
    String mentoringLogInfo;
    /**
     * 下级用户领取收益
     */
    BigDecimal moeny;
    /**
     * 指导徒弟操作时间
     */
    String time;

    public String getMentoringLogInfo() {
        return mentoringLogInfo;
    }

    public void setMentoringLogInfo(String mentoringLogInfo) {
        this.mentoringLogInfo = mentoringLogInfo;
    }

    public String getDownUserPhoto() {
        return downUserPhoto;
    }

    public void setDownUserPhoto(String downUserPhoto) {
        this.downUserPhoto = downUserPhoto;
    }

    public String getDownUserName() {
        return downUserName;
    }

    public void setDownUserName(String downUserName) {
        this.downUserName = downUserName;
    }

    /**
     * Returns a BigDecimal that is null until setMoeny is called.
     */
    public BigDecimal getMoeny() {
        return moeny;
    }

    public void setMoeny(BigDecimal moeny) {
        this.moeny = moeny;
    }

    /**
     * The time is a plain String, so its format depends on whoever sets it.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
