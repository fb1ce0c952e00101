/*
 * Reporting, version, cache and feedback calls. Only checkVersion and sendFeedback take a
 * callback, so the other three give the caller no result.
 */
package com.belvarex.service;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.FeedBackVo;
import com.belvarex.app.vo.VersionVo;

/**
 * 应用操作上报、版本与反馈
 */
public interface AppUpdateApi {
    /** Reports one user operation (AppConfig operation code). */
    void reportOperation(int operationType);

    void checkVersion(String verCode, String verName, ApiCallback<VersionVo> callback);

    void clearCache();

    void reportLogin();

    void sendFeedback(String tel, String question, ApiCallback<FeedBackVo> callback);
}
