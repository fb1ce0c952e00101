/*
 * Authenticated request that sends a parameter map as a UTF-8 JSON body and parses the reply into
 * one UserTaskVo; TaskActionApi.getUserTask creates it as a POST.
 */
package com.belvarex.api;

import android.util.Log;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.UserTaskVo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

class UserTaskRequest extends AuthenticatedRequest<UserTaskVo> {

	com.google.gson.Gson gson = new com.google.gson.Gson();

	final Map params;

	public UserTaskRequest(int method, String urlSpec,
			ApiCallback<UserTaskVo> callback, Map params) {
		super(method, urlSpec, callback);
		this.params = params;
	}

	@Override
	protected Type getResponseType() {
		return new UserTaskTypeToken().getType();
	}

	// Request body: the params serialized as UTF-8 JSON.
	@Override
	public byte[] getBody() throws com.android.volley.AuthFailureError {
		byte[] body = null;
		try {
			// Gson writes the raw Map as a JSON object keyed by its keys, so {userId=u1,
			// taskId=t7} becomes {"userId":"u1","taskId":"t7"} in the map's iteration order.
			String json = gson.toJson(params);
			body = json.getBytes("UTF-8");
		} catch (IOException e) {
			Log.i("TaskActionApi", e.getMessage());
			body = super.getBody();
		}
		return body;
	}

}
