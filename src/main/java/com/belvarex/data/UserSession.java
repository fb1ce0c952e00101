/*
 * Singleton store for the signed-in user's profile, tokens, phone, account and flags such as
 * WeChat binding, wall visibility and policy agreement. saveTokens or saveTokensWithPhone and
 * setUser fill it. isLoggedIn is true only when both tokens are set, the user has an id, and no
 * refresh failure is marked. markRefreshFailed records a failure, which is cleared whenever new
 * tokens are saved. clearSession drops the user and tokens but keeps userId, phone, account and
 * the flags.
 */
package com.belvarex.data;

import android.util.Log;

import com.belvarex.app.vo.UserAccountVo;
import com.belvarex.app.vo.UserVo;

import java.math.BigDecimal;

public class UserSession {

    private UserVo user;
    private String accessToken;
    private String refreshToken;

    boolean refreshing = false;
    private String userId;
    private UserAccountVo account;
    private boolean wxBound = false;
    private String phone;
    private static final String LOG_TAG = "MyData";
    private boolean refreshFailed = false;
    /**
     * Set before a WeChat auth request. WXEntryActivity broadcasts the returned code only while
     * this is true. Unboxing it there would throw if it were set to null.
     */
    private Boolean bindPending = false;
    public static final String BIND_WX_ACTION = "com.bolaagoi.BIND_WX";
    /** Held only by apps signed as this one: the bind receiver takes the code from them alone. */
    public static final String BIND_WX_PERMISSION = "com.belvarex.bolanggu.permission.BIND_WX";
    private Boolean wallOpen = true;
    private Boolean agreedPolicy = false;

    public void setAgreedPolicy(Boolean b) {
        agreedPolicy = b;
    }

    public Boolean getAgreedPolicy() {
        return agreedPolicy;
    }

    public Boolean getWallOpen() {
        return wallOpen;
    }

    public void setWallOpen(Boolean b) {
        wallOpen = b;
    }

    public Boolean getBindPending() {
        return bindPending;
    }

    public void setBindPending(Boolean value) {
        this.bindPending = value;
    }

    private static class SingletonHolder {
        private static UserSession INSTANCE = new UserSession();
    }

    private UserSession() {

    }

    public static UserSession getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized so the token-refresh flag reads consistently across threads.
     */
    public synchronized void setRefreshing(boolean shouldStart) {
        refreshing = shouldStart;
    }

    public synchronized boolean isRefreshing() {
        return refreshing;
    }

    public void markRefreshFailed() {
        refreshFailed = true;
    }

    public void clearRefreshFailed() {
        refreshFailed = false;
    }

    /**
     * Also overwrites userId from the VO, so a null userVo throws here, and a later setUserId call
     * replaces the value.
     */
    public void setUser(UserVo userVo) {
        this.user = userVo;
        this.userId = userVo.getId();
    }

    public void saveTokens(String accessToken, String refreshToken) {
        Log.d(LOG_TAG, "set acccess token and refresh token");
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        // Fresh tokens clear an earlier refresh failure, so isLoggedIn can succeed again.
        clearRefreshFailed();
    }

    public void saveTokensWithPhone(String accessToken, String refreshToken, String phone) {
        Log.d(LOG_TAG, "set acccess token and refresh token, phone:" + phone);
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.phone = phone;
        clearRefreshFailed();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String uid) {
        this.userId = uid;
    }

    /**
     * Nulling both tokens makes isLoggedIn false. userId, phone, account and the flags stay as
     * they were.
     */
    public void clearSession() {
        user = null;
        accessToken = null;
        refreshToken = null;
    }
    /**
     * The checks run in order and only the first failing one is logged. For example, tokens set
     * and a user id present but refreshFailed true gives false and logs "is refresh fail".
     */
    public  boolean isLoggedIn(){
        boolean isLogin = false;
        if(accessToken ==null || refreshToken ==null){
            Log.d(LOG_TAG,"token is null");
        }else if(user ==null || user.getId() ==null){
            Log.d(LOG_TAG,"no user info");
        }else if(refreshFailed){
            Log.d(LOG_TAG,"is refresh fail");
        }else{
            isLogin =true;
        }
        return isLogin;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public UserAccountVo getAccount() {
        return account;
    }

    public boolean isWxBound() {
        return wxBound;
    }

    public void setWxBound(boolean wxBound) {
        this.wxBound = wxBound;
    }

    /**
     * Unlike the other profile getters, this one tolerates a missing user and returns an empty
     * string. getNickName and the rest throw NullPointerException when no user is set.
     */
    public String getAvatarUrl() {
        return user == null ? "" : user.getHeadIcon();
    }

    public String getNickName() {
        return this.user.getNickName();
    }

    public int getSex() {
        return this.user.getSex();
    }

    public String getBirthday() {
        return this.user.getBirthday();
    }

    public String getPhone() {
        return this.phone;
    }

    public void setAccount(UserAccountVo account) {
        this.account = account;
    }

    public int getLevel() {
        return user.getLevel();
    }

    public String getShareCode() {
        return user.getShareCode();
    }

    public int getDownPeopleNum() {
        return user.getDownPeopleNum();
    }

    public BigDecimal getIncomeSum() {
        return user.getIncomeSum();
    }


}
