/*
 * Builds wallet requests and returns them unsent. The record and account lookups are authenticated
 * GETs that carry userId, plus paging values for the two record lists, as query parameters. The
 * Weixin binding and withdrawal calls are authenticated POSTs whose parameter maps become JSON
 * bodies in WeixinInfoRequest and WithDrawRequest. getWeixinAccessToken stands apart: it builds a
 * plain Volley JsonObjectRequest on a URL from HttpUtil and reports to Volley listeners instead of
 * an ApiCallback.
 */
package com.belvarex.api;

import com.android.volley.Request;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.BillenterVo;
import com.belvarex.app.vo.UserAccountVo;
import com.belvarex.app.vo.WalletVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//钱包操作
public class WalletActionApi {
	final String serviceName = "WalletActionApi";

	// 获取我的钱包记录
	public AuthenticatedRequest<List<BillenterVo>> getBillenters(
			Integer pageIndex, Integer pageSize, String userId,
			ApiCallback<List<BillenterVo>> callback) {
		// userId comes from the caller and travels as a query parameter alongside the paging values.
		// A null Integer throws NullPointerException.
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", pageIndex.toString());
		params.put("pageSize", pageSize.toString());
		params.put("userId", userId);
		// BillenterRequest parses the reply into List<BillenterVo>.
		BillenterRequest request = new BillenterRequest(Request.Method.GET,
				"/m/billenter", callback);

		request.setQueryParams(params);
		return request;
	}

	// 获取支出记录
	public AuthenticatedRequest<List<BillenterVo>> getBillgo(Integer pageIndex,
			Integer pageSize, String userId,
			ApiCallback<List<BillenterVo>> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", pageIndex.toString());
		params.put("pageSize", pageSize.toString());
		params.put("userId", userId);
		// Same query parameters as getBillenters; only the path and the response parser differ.
		BillgoRequest request = new BillgoRequest(Request.Method.GET,
				"/m/billgo", callback);

		request.setQueryParams(params);
		return request;
	}

	// 查询我的账户
	public AuthenticatedRequest<UserAccountVo> getMyAccount(String userId,
			ApiCallback<UserAccountVo> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		// Only userId is sent; the reply is parsed as one UserAccountVo.
		MyAccountRequest request = new MyAccountRequest(Request.Method.GET,
				"/m/myAccount", callback);

		request.setQueryParams(params);
		return request;
	}

	/**
	 * 微信绑定
	 */
	public AuthenticatedRequest<UserAccountVo> getWeixinInfo(String userId,
			String weixinId, ApiCallback<UserAccountVo> callback) {

		// Raw Map that WeixinInfoRequest serializes into the POST body: userId u1 and weixinId w1
		// give {"userId":"u1","weixinId":"w1"} in HashMap order.
		Map params = new HashMap();
		params.put("userId", userId);
		params.put("weixinId", weixinId);

		WeixinInfoRequest request = new WeixinInfoRequest(Request.Method.POST,
				"/m/weiXinInfo", callback, params);

		return request;
	}

	/**
	 * Returns a raw AuthenticatedRequest, while the callback is typed for the WalletVo that
	 * WithDrawTypeToken parses.
	 */
	public AuthenticatedRequest withDraw(String userId, String fee,
			ApiCallback<WalletVo> callback) {
		Map params = new HashMap();
		// fee is a String and is serialized unchanged, so the JSON carries a string such as
		// "10.00" rather than a number.
		params.put("fee", fee);
		params.put("userId", userId);

		WithDrawRequest request = new WithDrawRequest(Request.Method.POST,
				"/m/withDraw", callback, params);

		return request;
	}

	/**
	 * 获取微信access_token
	 * https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID
	 * &secret=SECRET&code=CODE&grant_type=authorization_code
	 */
	public com.android.volley.toolbox.JsonObjectRequest getWeixinAccessToken(String appid,
			String secret, String code,
			com.android.volley.Response.Listener<JSONObject> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		// The query string is built by plain concatenation: values are appended verbatim with no
		// URL encoding, and a null argument appears as the text null.
		StringBuilder sb = new StringBuilder(
				HttpUtil.getWeixinAccessTokenUrl() + "?");
		sb.append("appid=").append(appid);
		sb.append("&secret=").append(secret);
		sb.append("&code=").append(code);
		// grant_type is fixed, so appid a, secret s and code c give a URL ending
		// ?appid=a&secret=s&code=c&grant_type=authorization_code.
		sb.append("&grant_type=authorization_code");

		// A stock Volley JsonObjectRequest, not the app's JsonRequest, so no type token applies
		// and listener receives the raw JSONObject.
		com.android.volley.toolbox.JsonObjectRequest jsonObjRequest = new com.android.volley.toolbox.JsonObjectRequest(
				Request.Method.GET, sb.toString(), listener, errorListener);

		return jsonObjRequest;
	}
}
