/*
 * Wallet calls for one user: paged income and withdrawal records, the account summary, binding a
 * WeChat openid and withdrawing a fee. All but the last answer through an ApiCallback. The token
 * exchange answers through Volley listeners with the raw JSONObject instead.
 */
package com.belvarex.service;

import com.android.volley.Response;
import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.BillenterVo;
import com.belvarex.app.vo.UserAccountVo;
import com.belvarex.app.vo.WalletVo;
import java.util.List;
import org.json.JSONObject;

/**
 * 钱包
 */
public interface WalletApi {
    void getBillenters(int pageIndex, int pageSize, String userId, ApiCallback<List<BillenterVo>> callback);

    void getBillgoRecords(int pageIndex, int pageSize, String userId, ApiCallback<List<BillenterVo>> callback);

    void getUserAccount(String userId, ApiCallback<UserAccountVo> callback);

    void bindWeixin(String userId, String openid, ApiCallback<UserAccountVo> callback);

    /**
     * The fee travels as a String; the request tests show it sent as the JSON string "5".
     */
    void withdraw(String userId, String fee, ApiCallback<WalletVo> callback);

    /**
     * Takes Volley's own success and error listeners, so the caller receives the unparsed JSON and
     * handles errors itself.
     */
    void getWeixinAccessToken(String appid, String secret, String code, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener);
}
