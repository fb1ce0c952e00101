/*
 * Builds account requests and returns them unsent. register fills a new UserVo from its arguments
 * and posts it through RegisterRequest. registerComplete and changePassword post the caller's
 * object unchanged. getMyInfoByPhone issues an authenticated GET with the phone number as a query
 * parameter.
 */
package com.belvarex.api;

import com.android.volley.Request;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.api.vo.OauthVo;
import com.belvarex.app.vo.ChangePasswordVo;
import com.belvarex.app.vo.UserVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户相关的操作
 */
public class UserActionApi {
	final String serviceName = "UserActionApi";

	// 用户注册
	public JsonRequest<OauthVo> register(String phoneNum, String code,
			String pwd, String shareCode, ApiCallback<OauthVo> callback) {
		UserVo userVo = new UserVo();
		userVo.setPhoneNum(phoneNum);
		// The phone number doubles as the user name, so a caller passing phoneNum p gets userName
		// p as well.
		userVo.setUserName(phoneNum);
		userVo.setSecuriteCode(code);
		userVo.setPassword(pwd);
		// 添加邀请码
		userVo.setShareCode(shareCode);
		// Registration uses a plain JsonRequest rather than AuthenticatedRequest, and its reply is
		// parsed as an OauthVo.
		RegisterRequest request = new RegisterRequest(Request.Method.POST,
				"/register", callback, userVo);
		return request;
	}

	// 注册完成
	public AuthenticatedRequest<UserVo> registerComplete(UserVo userVo,
			ApiCallback<UserVo> callback) {
		// The caller's UserVo is serialized as is; no field is filled or changed here.
		RegisterCompleteRequest request = new RegisterCompleteRequest(
				Request.Method.POST, "/m/registerComplete", callback, userVo);

		return request;
	}

	public JsonRequest changePassword(ChangePasswordVo changePasswordVo,
			ApiCallback callback) {
		// Raw types throughout: the callback gets what ChangePasswordRequest parses, a ResponseVo
		// per ChangePasswordTypeToken.
		ChangePasswordRequest request = new ChangePasswordRequest(Request.Method.POST,
				"/password", callback, changePasswordVo);
		return request;
	}

	// get my info by phone number
	public AuthenticatedRequest<UserVo> getMyInfoByPhone(String phoneNum,
			ApiCallback<UserVo> callback) {
		Map<String, String> params = new HashMap<String, String>();
		// The phone number goes in the query, and a null value is stored as given.
		params.put("phoneNum", phoneNum);
		MyInfoPhoneRequest request = new MyInfoPhoneRequest(Request.Method.GET,
				"/m/myInfoPhone", callback);

		request.setQueryParams(params);
		return request;
	}

}
