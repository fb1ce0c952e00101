/*
 * Authenticated request whose JSON body is the map it is given and whose response is typed as
 * ResponseVo. SignTaskActionApi.openGift builds it as a POST to /m/opengift with userId and
 * giftId.
 */
package com.belvarex.api;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.ResponseVo;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

class OpenGiftRequest extends AuthenticatedRequest<ResponseVo> {
	final SignTaskActionApi outer;
	final Map params;
	private  Gson gson=new Gson();
	OpenGiftRequest(SignTaskActionApi outer, int method, String url,
			ApiCallback callback, Map param) {
		super(method, url, callback);
		this.outer=outer;
		this.params = param;
	}
	@Override
	protected Type getResponseType() {
		return new OpenGiftTypeToken(this).getType();
	}
	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] body = null;
		try {
			// The map is serialized again on each call, so the body reflects the map's contents at
			// that moment.
			body = gson.toJson(params).getBytes("UTF-8");
		} catch (IOException e) {
			// Reached only if the charset name is rejected; the base class body is then sent.
			Log.i("SignTaskActionApi", e.getMessage());
			body = super.getBody();
		}
		return body;
	}
}
