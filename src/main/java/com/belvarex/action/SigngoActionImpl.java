/*
 * Implements GiftApi by turning each call into an AuthenticatedRequest built by one
 * SignTaskActionApi and adding it to the shared HttpController queue. Results and failures reach
 * the caller only through the given callback, which goes straight to the request builder. No
 * method here checks arguments or calls the callback itself.
 */
package com.belvarex.action;

import android.content.Context;

import com.belvarex.service.GiftApi;
import com.belvarex.api.ApiCallback;
import com.belvarex.api.SignTaskActionApi;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.vo.GiftLogVo;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.app.vo.SigngoScheduleVo;

import java.util.List;

public class SigngoActionImpl implements GiftApi {
    private Context context;
    private SignTaskActionApi signgoApi;
    public SigngoActionImpl(Context ctx) {
        this.context = ctx;
        // Built once here and reused by every method to build its request.
        signgoApi = new SignTaskActionApi();
    }

    @Override
    public void getSigngoSchedule(ApiCallback<SigngoScheduleVo> callback) {
        AuthenticatedRequest res = signgoApi.getSignSchedule(callback);
        HttpController.getInstance().addToRequestQueue(res);
    }

    @Override
    public void signIn(ApiCallback<ResponseVo> callback) {
        AuthenticatedRequest res = signgoApi.signGo(callback);
        HttpController.getInstance().addToRequestQueue(res);
    }


    @Override
    public void getRecentGifts(ApiCallback<List<GiftLogVo>> callback) {
        AuthenticatedRequest res = signgoApi.getGiftList(callback);
        HttpController.getInstance().addToRequestQueue(res);
    }

    @Override
    public void openGift(String giftId, ApiCallback<ResponseVo> callback) {
        // giftId is not checked here. Null or empty values reach openGift as given.
        AuthenticatedRequest res = signgoApi.openGift(giftId, callback);
        HttpController.getInstance().addToRequestQueue(res);
    }

    /**
     * pageIndex and pageSize pass through unchecked. WalletActionImpl, by contrast, rejects a
     * negative index or a size of zero or less before building a request.
     */
    @Override
    public void getGiftLogs(int pageIndex, int pageSize, ApiCallback<List<GiftLogVo>> callback) {
        AuthenticatedRequest res = signgoApi.getGiftLog(pageIndex, pageSize, callback);
        HttpController.getInstance().addToRequestQueue(res);
    }
}
