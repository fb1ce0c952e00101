/*
 * Mutable feedback record holding question text, phone number and user id, all strings with a
 * getter and a setter. AppUpdateApi.sendFeedback delivers its result as one of these.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 问题反馈; field names are the JSON keys.
 */
public class FeedBackVo implements Serializable {

    private String question;
    private String phoneNum;
    private String userId;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
