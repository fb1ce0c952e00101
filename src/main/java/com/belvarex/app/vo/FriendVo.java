/*
 * Serializable holder for a friend's avatar, name and total income, all kept as Strings with plain
 * getters and setters.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 好友信息的vo
 */
public class FriendVo implements Serializable {

    private String headIcon;//头像
    private String friendName;// 好友名称
    /**
     * Kept as a String, so any numeric parsing or formatting is left to the code that reads it.
     */
    private String totalIncome;//总收益

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }
}
