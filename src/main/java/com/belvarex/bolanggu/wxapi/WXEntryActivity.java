/*
 * Receives WeChat SDK results. onCreate builds the API handle from the WX_APPID string resource
 * and passes it the launching intent, which calls back onReq or onResp. A successful auth answer
 * is turned into a broadcast carrying the code, but only while a bind is pending in the
 * UserSession singleton. Every outcome ends the activity.
 */
package com.belvarex.bolanggu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String appId;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        appId = getResources().getString(R.string.WX_APPID);
        api = WXAPIFactory.createWXAPI(this, appId, false);

        Intent intent = getIntent();
        // Passes this activity as the handler, so the SDK's answer arrives in onResp below.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every code closes the activity; only ERR_OK may broadcast the auth code first.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            default:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                UserSession session = UserSession.getInstance();

                // The auth code is broadcast only when a WeChat bind was requested first; a share
                // answer has no code.
                if (session.getBindPending() && resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) resp).code;
                    Intent intent = new Intent();
                    intent.putExtra("code", code);
                    intent.setAction(UserSession.BIND_WX_ACTION);
                    // setPackage limits the broadcast to this app, so only its own receivers get
                    // the auth code.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }

                finish();
                break;
        }
    }
}
