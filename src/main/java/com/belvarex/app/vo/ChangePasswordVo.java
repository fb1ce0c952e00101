/*
 * Mutable pair of phone number and password strings, with a getter and a setter for each; both
 * stay null until set.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 修改密码; field names are the JSON keys.
 */
public class ChangePasswordVo implements Serializable {

    private String phoneNum;
    private String password;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
