/*
 * Loads the URL carried in a SystemParameterVo's pvalues into the InvitationFragment's htmlView. A
 * failed request does nothing, so the view keeps whatever it showed before.
 */
package com.belvarex.app.fragment.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.SystemParameterVo;

class SystemParamCallback extends ApiCallback {
    final InvitationFragment fragment;

    SystemParamCallback(InvitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object vo) {
        applySystemParameter((SystemParameterVo)vo);
    }

    public void applySystemParameter(SystemParameterVo vo) {

    	// The pvalues string is passed straight to loadUrl as the address.
    	fragment.htmlView.loadUrl(vo.getPvalues());
    }

    @Override
    public void onFailure(int code, String message) {

    }
}
