/*
 * Builds, but does not send, the login-flow requests: fetching a registration or password-reset
 * code, checking a code, and getting or refreshing an OAuth token. The two code fetches carry the
 * phone number in the query string. The check sends its map as a JSON body. The token requests
 * collect their parameters through OauthRequest.addParam.
 */
package com.belvarex.api;

import com.android.volley.Request;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.api.net.OauthRequest;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;
import com.belvarex.api.vo.OauthVo;

import java.util.HashMap;
import java.util.Map;

public class LoginActionApi {
	final String tag="LoginActionApi";
	/**
	 * GET for a registration code; the phone number is passed through setQueryParams rather than a
	 * body.
	 */
	public JsonRequest<UserVo> requestRegistSecurityCode(String phoneNum, ApiCallback<UserVo> callback) {
		Map<String, String> params = new HashMap<String, String>();

		params.put("phoneNum", phoneNum);

		JsonRequest<UserVo> request = new RegistSecurityCodeRequest(this, Request.Method.GET, HttpUtil.REGIST_SECURITY_CODE_PATH, callback);
		request.setQueryParams(params);
		return request;
	}
	/**
	 * Same shape as requestRegistSecurityCode; only the path and the request class differ.
	 */
	public JsonRequest<UserVo> requestPasswordSecurityCode(String phoneNum, ApiCallback<UserVo> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phoneNum", phoneNum);
		JsonRequest<UserVo> request = new PasswordSecurityCodeRequest(this, Request.Method.GET, HttpUtil.PASSWORD_SECURITY_CODE_PATH, callback);
		request.setQueryParams(params);
		return request;
	}
	/**
	 * The raw map stores state as its decimal text, so 3 becomes "3". The map becomes the JSON
	 * body, not query parameters.
	 */
	public JsonRequest validateSecurityCode(String phoneNum, String securityCode,int state, ApiCallback callback){
		Map params=new HashMap();
		params.put("phoneNum", phoneNum);
		params.put("securityCode", securityCode);
		params.put("state", "" + state);
		return new SecurityCodeValidRequest(this, Request.Method.POST, HttpUtil.SECURITY_CODE_IS_VALID_PATH, callback,params);
	}
	
	public OauthRequest loginWithPassword(String phoneNum, String password, String imei, int loginOS,
			ApiCallback<OauthVo> callback) {
		OauthRequest request = new OauthRequest(callback);
		request.addParam("username", phoneNum);
		request.addParam("password", password);
		request.addParam("imei", imei);
		// loginOS is sent as decimal text.
		request.addParam("loginOS", Integer.toString(loginOS));
		// Selects the password grant; refreshLogin sends refresh_token instead.
		request.addParam("grant_type", "password");
		return request;
	}

	public OauthRequest refreshLogin(ApiCallback<OauthVo> callback) {
		OauthRequest request = new OauthRequest(callback);

		// Reads the refresh token stored in the session when the request is built, so that token
		// must be set before this call.
		request.addParam("refresh_token", UserSession.getInstance().getRefreshToken());
		request.addParam("grant_type", "refresh_token");

		return request;
	}
}
