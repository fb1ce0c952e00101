/*
 * Authenticated request that posts a parameter map as a UTF-8 JSON body and parses the reply as
 * one UserAccountVo; WalletActionApi.getWeixinInfo creates it.
 */
package com.belvarex.api;

import android.util.Log;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.UserAccountVo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

class WeixinInfoRequest extends AuthenticatedRequest<UserAccountVo> {
	private com.google.gson.Gson gson = new com.google.gson.Gson();

	final Map params;

	public WeixinInfoRequest(int method, String urlSpec,
			ApiCallback<UserAccountVo> callback, Map params) {
		super(method, urlSpec, callback);
		this.params = params;
	}

	@Override
	protected Type getResponseType() {
		return new WeixinInfoTypeToken().getType();
	}

	// Request body: the params serialized as UTF-8 JSON.
	@Override
	public byte[] getBody() throws com.android.volley.AuthFailureError {
		byte[] body = null;
		try {
			String json = gson.toJson(params);
			body = json.getBytes("UTF-8");
		} catch (IOException e) {
			// The log tag names WalletActionApi, the class that builds this request, not this
			// class.
			Log.i("WalletActionApi", e.getMessage());
			body = super.getBody();
		}
		return body;
	}

}
