/*
 * Runs account requests through the shared HttpController queue, using a LoginActionApi and a
 * UserActionApi created once per instance. login chains two requests: the password grant, then the
 * profile fetch by phone. The caller hears success only after both succeed, and either failure is
 * passed on unchanged. register and login both call storeTokens before anything else happens. The
 * remaining methods queue a single request and leave the result to the caller's callback.
 */
package com.belvarex.action;

import android.content.Context;

import com.belvarex.api.ApiCallback;
import com.belvarex.api.LoginActionApi;
import com.belvarex.api.UserActionApi;
import com.belvarex.api.net.HttpController;
import com.belvarex.api.vo.OauthVo;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.UserUtil;
import com.belvarex.app.vo.ChangePasswordVo;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.AppConfig;
import com.belvarex.data.UserSession;
import com.belvarex.service.UserApi;

/**
 * User requests.
 */
public class UserAction implements UserApi {

    /** loginOS and the security-code state of this client (Android, password reset). */
    static final int LOGIN_OS = 0;
    static final int PASSWORD_CODE_STATE = 1;

    private Context context;
    private LoginActionApi loginApi = new LoginActionApi();
    private UserActionApi userApi = new UserActionApi();

    public UserAction(Context ctx) {
        this.context = ctx;
    }

    /** Password grant; the tokens are kept in the session and on disk, then the user is fetched. */
    @Override
    public void login(final String phone, String md5Password, final ApiCallback<UserVo> callback) {
        HttpController.getInstance().addToRequestQueue(loginApi.loginWithPassword(phone, md5Password,
                AppConfig.getInstance().getImei(), LOGIN_OS, new ApiCallback<OauthVo>() {
                    @Override
                    public void onSuccess(OauthVo oauth) {
                        // Tokens are stored before the profile fetch. If the fetch then fails, the
                        // tokens stay saved even though the caller gets onFailure.
                        storeTokens(phone, oauth);
                        getUserInfo(phone, new ApiCallback<UserVo>() {
                            @Override
                            public void onSuccess(UserVo user) {
                                // The session is set first because saveUserId reads the id back
                                // from the session.
                                UserSession.getInstance().setUser(user);
                                AppHelper.saveUserId(UserSession.getInstance().getUserId());
                                // The caller's callback runs last, once the session and the stored
                                // id are in place.
                                callback.onSuccess(user);
                            }

                            @Override
                            public void onFailure(int code, String info) {
                                callback.onFailure(code, info);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        callback.onFailure(code, info);
                    }
                }));
    }

    @Override
    public void sendRegisterCode(String phone, ApiCallback<UserVo> callback) {
        HttpController.getInstance().addToRequestQueue(loginApi.requestRegistSecurityCode(phone, callback));
    }

    /** Registers; the answer's tokens log the new user in, and the caller gets the phone's UserVo. */
    @Override
    public void register(final String phone, String code, String md5Password, String inviteCode,
                         final ApiCallback<UserVo> callback) {
        HttpController.getInstance().addToRequestQueue(userApi.register(phone, code, md5Password, inviteCode,
                new ApiCallback<OauthVo>() {
                    @Override
                    public void onSuccess(OauthVo oauth) {
                        storeTokens(phone, oauth);
                        // There is no profile fetch on this path. Only the phone number is set on
                        // the UserVo given to the caller.
                        UserVo user = new UserVo();
                        user.setPhoneNum(phone);
                        callback.onSuccess(user);
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        callback.onFailure(code, info);
                    }
                }));
    }

    @Override
    public void getUserInfo(String phone, ApiCallback<UserVo> callback) {
        HttpController.getInstance().addToRequestQueue(userApi.getMyInfoByPhone(phone, callback));
    }

    @Override
    public void sendPasswordCode(String phone, ApiCallback<UserVo> callback) {
        HttpController.getInstance().addToRequestQueue(loginApi.requestPasswordSecurityCode(phone, callback));
    }

    @Override
    public void checkPasswordCode(String phone, String code, ApiCallback<UserVo> callback) {
        HttpController.getInstance().addToRequestQueue(
                loginApi.validateSecurityCode(phone, code, PASSWORD_CODE_STATE, callback));
    }

    @Override
    public void resetPassword(String phone, String md5Password, ApiCallback<ResponseVo> callback) {
        // Only the phone and the password hash are set. The security code is not part of this
        // request.
        ChangePasswordVo vo = new ChangePasswordVo();
        vo.setPhoneNum(phone);
        vo.setPassword(md5Password);
        HttpController.getInstance().addToRequestQueue(userApi.changePassword(vo, callback));
    }

    @Override
    public void completeProfile(String userId, String nickName, Integer sex, String birthday, String avatarBase64,
                         ApiCallback<UserVo> callback) {
        // sex is an Integer, so null can be passed for it. The avatar travels as a base64 string
        // in headIcon.
        UserVo vo = new UserVo();
        vo.setId(userId);
        vo.setNickName(nickName);
        vo.setSex(sex);
        vo.setBirthday(birthday);
        vo.setHeadIcon(avatarBase64);
        HttpController.getInstance().addToRequestQueue(userApi.registerComplete(vo, callback));
    }

    /**
     * Writes the access and refresh tokens, together with the phone, to both UserSession and
     * UserUtil. A null oauth throws on the field access.
     */
    static void storeTokens(String phone, OauthVo oauth) {
        UserSession.getInstance().saveTokensWithPhone(oauth.access_token, oauth.refresh_token, phone);
        UserUtil.saveUser(phone, oauth.access_token, oauth.refresh_token);
    }
}
