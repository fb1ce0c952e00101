/*
 * Request that checks a security code. It sends its parameter map as a UTF-8 JSON body and decodes
 * the reply as UserVo.
 */
package com.belvarex.api;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.UserVo;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

class SecurityCodeValidRequest extends JsonRequest<UserVo> {
	final LoginActionApi owner;
	final Map params;
	private Gson gson = new Gson();
	
	SecurityCodeValidRequest(LoginActionApi owner, int method, String url, ApiCallback callback,Map params) {
		super(method, url, callback);
		this.owner = owner;
		this.params=params;
	}

	@Override
	protected Type getResponseType() {
		return new SecurityCodeValidTypeToken(this).getType();
	}
	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] result;
		try {
			// As validateSecurityCode builds it, the map holds phoneNum, securityCode and state,
			// all strings, so Gson writes a flat JSON object of strings.
			String jsonString = this.gson.toJson(this.params);
			result = jsonString.getBytes("UTF-8");
		} catch (IOException e) {
			Log.i("LoginActionApi",e.getMessage());
			result = super.getBody();
		}

		return result;
	}
}
