/*
 * A user's profile and login record: identity strings with getters and setters, sex as a nullable
 * Integer, and level, downPeopleNum and incomeSum, which can only be read. Any field may be null
 * or 0 until set, so code that reads it must allow for that.
 */
package com.belvarex.app.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户信息; field names are the JSON keys.
 */
public class UserVo implements Serializable {

    private String id;
    private String phoneNum;
    private String userName;
    private String securiteCode;
    private String password;
    private String shareCode;
    private String headIcon;
    private String nickName;
    /**
     * InputHolder's sex dialog gives 1 or 0 through GenderCallback. setSex takes an Integer, so
     * that int is boxed, and getSex returns null when sex was never set.
     */
    private Integer sex;
    private String birthday;
    /**
     * level and downPeopleNum are ints without setters and read 0 until filled.
     */
    private int level;
    private int downPeopleNum;
    /**
     * Total income as a BigDecimal for exact decimal sums; it has no setter.
     */
    private BigDecimal incomeSum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSecuriteCode() {
        return securiteCode;
    }

    public void setSecuriteCode(String securiteCode) {
        this.securiteCode = securiteCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getLevel() {
        return level;
    }

    public int getDownPeopleNum() {
        return downPeopleNum;
    }

    public BigDecimal getIncomeSum() {
        return incomeSum;
    }
}
