/*
 * Authenticated request that posts a parameter map as a UTF-8 JSON body and parses the reply into
 * one WalletVo; WalletActionApi.withDraw creates it with fee and userId.
 */
package com.belvarex.api;

import android.util.Log;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.WalletVo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

class WithDrawRequest extends AuthenticatedRequest<WalletVo> {

	private com.google.gson.Gson gson = new com.google.gson.Gson();

	final Map params;

	public WithDrawRequest(int method, String urlSpec, ApiCallback<WalletVo> callback, Map params) {
		super(method, urlSpec, callback);
		this.params = params;
	}

	@Override
	protected Type getResponseType() {
		return new WithDrawTypeToken().getType();
	}

	// Request body: the params serialized as UTF-8 JSON.
	@Override
	public byte[] getBody() throws com.android.volley.AuthFailureError {
		byte[] body = null;
		try {
			// A map with fee 10.00 and userId u1 becomes {"fee":"10.00","userId":"u1"}, keys in
			// HashMap iteration order.
			String json = gson.toJson(params);
			body = json.getBytes("UTF-8");
		} catch (IOException e) {
			Log.i("WalletActionApi", e.getMessage());
			body = super.getBody();
		}
		return body;
	}

}
