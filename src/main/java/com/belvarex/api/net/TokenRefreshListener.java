/*
 * Receives the token refresh result for a waiting TokenRetryPolicy. Success stores both new tokens
 * and clears the failed flag; failure logs the body and marks the refresh failed. Either way it
 * wakes every request waiting on the token lock, so none waits out the full timeout.
 */
package com.belvarex.api.net;

import android.util.Log;

import com.belvarex.api.ApiCallback;
import com.belvarex.api.vo.OauthVo;
import com.belvarex.data.UserSession;

class TokenRefreshListener extends ApiCallback<OauthVo> {
    final TokenRetryPolicy owner;

    TokenRefreshListener(TokenRetryPolicy policy) {
        super();
        owner = policy;
    }

    @Override
    public void onSuccess(OauthVo response) {
        saveToken(response);
    }

    public void saveToken(OauthVo vo) {
        UserSession.getInstance().saveTokens(vo.access_token,
                vo.refresh_token);
        UserSession.getInstance().clearRefreshFailed();
        owner.wakeUp();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        Log.d(TokenRetryPolicy.LOG_TAG, content);
        UserSession.getInstance().markRefreshFailed();
        owner.wakeUp();
    }

}
