/*
 * Account calls, each answered later through an ApiCallback: login, SMS-code registration, the
 * password-reset sequence and profile completion. Passwords arrive already hashed; the test
 * helpers pass UserUtil.md5 of the plain text. In those helpers sendRegisterCode comes before
 * register, so the server has a code to check.
 */
package com.belvarex.service;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.app.vo.UserVo;

/**
 * 用户
 */
public interface UserApi {
    void login(String phone, String md5Password, ApiCallback<UserVo> callback);

    void sendRegisterCode(String phone, ApiCallback<UserVo> callback);

    void register(String phone, String code, String md5Password, String inviteCode, ApiCallback<UserVo> callback);

    void getUserInfo(String phone, ApiCallback<UserVo> callback);

    void sendPasswordCode(String phone, ApiCallback<UserVo> callback);

    void checkPasswordCode(String phone, String code, ApiCallback<UserVo> callback);

    /**
     * Unlike the other calls here, this answers with a ResponseVo rather than a UserVo.
     */
    void resetPassword(String phone, String md5Password, ApiCallback<ResponseVo> callback);

    void completeProfile(String userId, String nickName, Integer sex, String birthday, String avatarBase64, ApiCallback<UserVo> callback);
}
