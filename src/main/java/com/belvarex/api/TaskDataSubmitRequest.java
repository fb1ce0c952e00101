/*
 * Authenticated request whose JSON body is the given map and whose response is typed as a plain
 * String. SystemTaskActionApi.submitTaskData builds it as a POST to /m/task_data_submit with
 * userId, taskId and userDataSubmit.
 */
package com.belvarex.api;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.belvarex.api.net.AuthenticatedRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

class TaskDataSubmitRequest extends AuthenticatedRequest<String> {
	final SystemTaskActionApi outer;
	final Map params;
	com.google.gson.Gson gson=new com.google.gson.Gson();
	TaskDataSubmitRequest(SystemTaskActionApi outer, int method, String url,
			ApiCallback callback, Map params) {
		super(method, url, callback);
		this.outer=outer;
		this.params = params;
	}
	@Override
	protected Type getResponseType() {
		return new TaskDataSubmitTypeToken(this).getType();
	}
	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] body = null;
		try {
			// The map is serialized on each call and encoded as UTF-8 bytes.
			body = gson.toJson(params).getBytes("UTF-8");
		} catch (IOException e) {
			// Reached only if the charset name is rejected; the base class body is then sent.
			Log.i("SystemTaskActionApi", e.getMessage());
			body = super.getBody();
		}
		return body;
	}
}
