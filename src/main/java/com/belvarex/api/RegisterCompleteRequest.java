/*
 * Authenticated POST request that serializes the given UserVo into its JSON body and parses the
 * reply back into a UserVo; UserActionApi.registerComplete creates it with the caller's object.
 */
package com.belvarex.api;

import android.util.Log;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.UserVo;

import java.io.IOException;
import java.lang.reflect.Type;

class RegisterCompleteRequest extends AuthenticatedRequest<UserVo> {

	private com.google.gson.Gson gson = new com.google.gson.Gson();
	final UserVo userVo;

	public RegisterCompleteRequest(int method, String urlSpec,
			ApiCallback<UserVo> callback, UserVo userVo) {
		super(method, urlSpec, callback);
		this.userVo = userVo;
	}

	@Override
	protected Type getResponseType() {
		return new RegisterCompleteTypeToken().getType();
	}

	// Request body: the user serialized as UTF-8 JSON.
	@Override
	public byte[] getBody() throws com.android.volley.AuthFailureError {
		byte[] body = null;
		try {
			// Under Gson's default settings, null fields of userVo are left out of the JSON, so
			// only values the caller set are sent.
			String json = gson.toJson(userVo);
			body = json.getBytes("UTF-8");
		} catch (IOException e) {
			Log.i("UserActionApi", e.getMessage());
			body = super.getBody();
		}
		return body;
	}
}
