/*
 * Registration POST on a plain JsonRequest: serializes a UserVo into a UTF-8 JSON body and parses
 * the reply as an OauthVo, with the callback that UserActionApi.register supplies.
 */
package com.belvarex.api;

import android.util.Log;

import com.belvarex.api.net.JsonRequest;
import com.belvarex.api.vo.OauthVo;
import com.belvarex.app.vo.UserVo;

import java.io.IOException;
import java.lang.reflect.Type;

class RegisterRequest extends JsonRequest<OauthVo> {

	private com.google.gson.Gson gson = new com.google.gson.Gson();
	final UserVo userVo;

	public RegisterRequest(int method, String urlSpec,
			ApiCallback<OauthVo> callback, UserVo userVo) {
		super(method, urlSpec, callback);
		this.userVo = userVo;
	}

	@Override
	protected Type getResponseType() {
		return new RegisterTypeToken().getType();
	}

	// Request body: the user serialized as UTF-8 JSON.
	@Override
	public byte[] getBody() throws com.android.volley.AuthFailureError {
		byte[] body = null;
		try {
			// Gson serializes the fields of userVo and by default skips null ones, so arguments
			// register left null do not appear in the body.
			String json = gson.toJson(userVo);
			body = json.getBytes("UTF-8");
		} catch (IOException e) {
			Log.i("UserActionApi", e.getMessage());
			body = super.getBody();
		}
		return body;
	}
}
