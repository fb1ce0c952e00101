/*
 * Sends app-level requests through the shared HttpController queue. Reports and push bindings only
 * log failures through LogCallback, while the version check and feedback forward their replies to
 * the caller's callback. reportLogin reads the stored client id from AppStore before binding it.
 * clearCache works on the queue's own response cache rather than on any request.
 */
package com.belvarex.action;

import android.content.Context;

import com.belvarex.api.ApiCallback;
import com.belvarex.api.AppVersionRequest;
import com.belvarex.api.FeedBackRequest;
import com.belvarex.api.PushAliasApi;
import com.belvarex.api.SendPhoneInfoRequest;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.FeedBackVo;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.app.vo.VersionVo;
import com.belvarex.data.AppStore;
import com.belvarex.service.AppUpdateApi;

/**
 * Operation reports, the version check, feedback and the push-id binding.
 */
public class AppAction implements AppUpdateApi {

    /**
     * Log tag that LogCallback uses for failures.
     */
    static final String TAG = "AppAction";
    private Context context;

    public AppAction(Context ctx) {
        this.context = ctx;
    }

    /** Reports the operation with the device values; the answer is only logged. */
    @Override
    public void reportOperation(int operationType) {
        HttpController.getInstance().addToRequestQueue(new SendPhoneInfoRequest(operationType, new LogCallback()));
    }

    @Override
    public void checkVersion(String verCode, String verName, ApiCallback<VersionVo> callback) {
        HttpController.getInstance().addToRequestQueue(new AppVersionRequest(verCode, verName, callback));
    }

    /** Drops the cached answers of the request queue, so that the new user's data is fetched. */
    @Override
    public void clearCache() {
        HttpController.getInstance().getRequestQueue().getCache().clear();
    }

    /** After a login, binds the push client id to the user that is now logged in. */
    @Override
    public void reportLogin() {
        // A null id means none has been stored yet. The bind is then skipped, and nothing here
        // retries it.
        String cid = AppStore.getInstance().getClientId();
        if (cid != null) {
            bindPushId(cid);
        }
    }

    @Override
    public void sendFeedback(String tel, String question, ApiCallback<FeedBackVo> callback) {
        HttpController.getInstance().addToRequestQueue(new FeedBackRequest(tel, question, callback));
    }

    /** Binds the push client id to this device and user. */
    public void bindPushId(String cid) {
        HttpController.getInstance().addToRequestQueue(new PushAliasApi().bindPushAlias(cid, new LogCallback()));
    }

    /**
     * Shared by reportOperation and bindPushId. Failures are logged as code:response, and
     * successes are ignored. Example: code 401 with the response "x" logs "401:x".
     */
    static class LogCallback extends ApiCallback<ResponseVo> {
        @Override
        public void onFailure(int returnCode, String response) {
            AppHelper.logError(TAG, returnCode + ":" + response);
        }

        @Override
        public void onSuccess(ResponseVo response) {
        }
    }
}
