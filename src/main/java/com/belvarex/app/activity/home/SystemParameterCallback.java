/*
 * Loads a web page whose address comes from a system-parameter API result, passing the parameter's
 * value string directly to the given ProgressWebView. Failure is ignored, so the web view keeps
 * whatever it already showed.
 */
package com.belvarex.app.activity.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.view.ProgressWebView;
import com.belvarex.app.vo.SystemParameterVo;

class SystemParameterCallback extends ApiCallback {
    final SignRegularActivity activity;
    final ProgressWebView webView;

    SystemParameterCallback(SignRegularActivity activity, ProgressWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onSuccess(Object data) {
        loadUrlFromParams((SystemParameterVo) data);
    }

    public void loadUrlFromParams(SystemParameterVo param) {
        webView.loadUrl(param.getPvalues());
    }

    @Override
    public void onFailure(int code, String info) {
    }
}
