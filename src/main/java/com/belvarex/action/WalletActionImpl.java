/*
 * Implements WalletApi. Each method validates its arguments, then builds a request with one
 * WalletActionApi and queues it on HttpController. Account, billing and withdrawal calls use
 * AuthenticatedRequest with an ApiCallback. The WeChat token exchange uses a plain Volley
 * JsonObjectRequest with raw listeners. Because it has no ApiCallback, bad input there is dropped
 * with no notice at all.
 */
package com.belvarex.action;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvarex.service.WalletApi;
import com.belvarex.api.ApiCallback;
import com.belvarex.api.ResultCodes;
import com.belvarex.api.WalletActionApi;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.vo.BillenterVo;
import com.belvarex.app.vo.UserAccountVo;
import com.belvarex.app.vo.WalletVo;

import java.util.List;

import org.json.JSONObject;

/**
 * Wallet calls. Argument errors go to a non-null callback as INVALID_ARGUMENT, and no request is
 * built.
 */
public class WalletActionImpl implements WalletApi {

    private Context context;
    /**
     * Built once in the constructor and shared by every method.
     */
    private WalletActionApi walletApi;

    public WalletActionImpl(Context ctx) {
        this.context = ctx;
        this.walletApi = new WalletActionApi();
    }

    @Override
    public void getBillenters(int pageIndex, int pageSize, String userId, ApiCallback<List<BillenterVo>> callback) {
        // Checks run in order: page index, then page size, then user id. Only the first failure is
        // reported.
        if (pageIndex < 0) {
            if (null!=callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "参数错误");
            }
        } else if (pageSize <= 0) {
            if (null != callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "参数错误");
            }
        } else if(TextUtils.isEmpty(userId)) {
            if (null != callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "请先登录");
            }
        }else{
            // Reached only with pageIndex of at least 0, pageSize of at least 1 and a non-empty
            // userId. For example, (0, 20, "u1") is queued, while (0, 20, "") reports the login
            // message.
            AuthenticatedRequest<List<BillenterVo>> res = walletApi.getBillenters(pageIndex, pageSize, userId,callback);
            HttpController.getInstance().addToRequestQueue(res);
        }
    }

    @Override
    public void getBillgoRecords(int pageIndex, int pageSize, String userId, ApiCallback<List<BillenterVo>> callback) {
        // Same check order and messages as getBillenters. Only the builder differs, getBillgo
        // here, and both produce BillenterVo lists.
        if (pageIndex < 0) {
            if (null!=callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "参数错误");
            }
        } else if (pageSize <= 0) {
            if (null != callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "参数错误");
            }
        } else if(TextUtils.isEmpty(userId)) {
            if (null != callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "请先登录");
            }
        }else{
            AuthenticatedRequest<List<BillenterVo>> res = walletApi.getBillgo(pageIndex, pageSize, userId, callback);
            HttpController.getInstance().addToRequestQueue(res);
        }
    }

    @Override
    public void getUserAccount(String userId, ApiCallback<UserAccountVo> callback) {
        // An empty userId is treated as not logged in and reported with the login prompt instead
        // of sending a request.
        if(TextUtils.isEmpty(userId)) {
            if (null != callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "请先登录");
            }
        }else{
            AuthenticatedRequest<UserAccountVo> res = walletApi.getMyAccount(userId, callback);
            HttpController.getInstance().addToRequestQueue(res);
        }
    }

    @Override
    public void bindWeixin(String userId, String openid, ApiCallback<UserAccountVo> callback) {
        // openid is checked before userId, so a call missing both reports only the openid error.
        if(TextUtils.isEmpty(openid)) {
            if (null != callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "账号不能为空");
            }
        }else if(TextUtils.isEmpty(userId)) {
            if (null != callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "用户ID不能为空");
            }
        }else{
            // Both values are non-empty here. getWeixinInfo takes userId first and openid second,
            // the reverse of the check order above.
            AuthenticatedRequest<UserAccountVo> res = walletApi.getWeixinInfo(userId, openid, callback);
            HttpController.getInstance().addToRequestQueue(res);
        }
    }


    @Override
    public void withdraw(String userId, String fee, ApiCallback<WalletVo> callback) {

        // fee must not be null, because length() is called on it directly. userId is not checked
        // here.
        if(fee.length() <= 0) {
            if (null != callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "请输入正确的提现金额");
            }
        }else{
            // fee is sent as the given string, without parsing. Values like "0" or "abc" pass the
            // length check and are queued, and only "" is rejected. The request is raw-typed, so
            // the WalletVo callback type is not checked here.
            AuthenticatedRequest res = walletApi.withDraw(userId, fee, callback);
            HttpController.getInstance().addToRequestQueue(res);
        }
    }

    @Override
    public void getWeixinAccessToken(String appid, String secret,String code , Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        // All three values must be non-empty. If any is empty, no request is built and neither
        // listener is called, so the caller gets no signal.
        if (!TextUtils.isEmpty(appid)&& !TextUtils.isEmpty(secret)&&!TextUtils.isEmpty(code)){
            // Plain Volley JsonObjectRequest, so the result reaches responseListener as a raw
            // JSONObject instead of through an ApiCallback.
            JsonObjectRequest res = walletApi.getWeixinAccessToken(appid, secret, code, responseListener, errorListener);
            HttpController.getInstance().addToRequestQueue(res);
        }
    }

}
