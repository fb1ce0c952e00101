/*
 * POST request whose body is its parameter map written as UTF-8 JSON, and whose reply decodes to
 * ResponseVo.
 */
package com.belvarex.api;

import com.android.volley.AuthFailureError;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.ResponseVo;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

class PushAliasRequest extends JsonRequest<ResponseVo> {

	final PushAliasApi owner;
	final Map params;
	private Gson gson = new Gson();
	
	PushAliasRequest(PushAliasApi owner, int method, String url,
			ApiCallback callback,Map params) {
		super(method, url, callback);
		this.owner = owner;
		this.params = params;
	}

	@Override
	protected Type getResponseType() {
		return new PushAliasTypeToken(this).getType();
	}
	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] result;
		try {
			// Gson writes a Map as a JSON object, for example {"type":"0",...}, with keys in the
			// map's iteration order.
			String jsonString = this.gson.toJson(this.params);
			result = jsonString.getBytes("UTF-8");
		} catch (IOException e) {
			result = super.getBody();
		}

		return result;
	}
}
