/*
 * POST request that sends a ChangePasswordVo as its JSON body and parses the reply as a
 * ResponseVo; it extends JsonRequest without a type argument, so its callback is untyped.
 */
package com.belvarex.api;

import android.util.Log;

import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.ChangePasswordVo;

import java.io.IOException;
import java.lang.reflect.Type;

class ChangePasswordRequest extends JsonRequest {

	/**
	 * One Gson instance per request, used only to build the body.
	 */
	private com.google.gson.Gson gson = new com.google.gson.Gson();
	final ChangePasswordVo changePasswordVo;

	public ChangePasswordRequest(int method, String urlSpec,
			ApiCallback callback, ChangePasswordVo changePasswordVo) {
		super(method, urlSpec, callback);
		this.changePasswordVo = changePasswordVo;
	}

	@Override
	protected Type getResponseType() {
		return new ChangePasswordTypeToken().getType();
	}

	// Request body: the password change serialized as UTF-8 JSON.
	@Override
	public byte[] getBody() throws com.android.volley.AuthFailureError {
		byte[] body = null;
		try {
			String json = gson.toJson(changePasswordVo);
			// UTF-8 is a charset every Java platform must support, so the IOException branch is
			// not reached in practice.
			body = json.getBytes("UTF-8");
		} catch (IOException e) {
			Log.i("UserActionApi", e.getMessage());
			body = super.getBody();
		}
		return body;
	}
}
