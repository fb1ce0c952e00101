/*
 * Turns Volley's separate success and error listeners into one callback with two abstract methods,
 * onSuccess and onFailure(code, message), which subclasses implement. onResponse passes the parsed
 * value straight to onSuccess. onErrorResponse picks a numeric code and a message string from the
 * application context by the error's class. Server and auth errors go on to handleServerError,
 * which parses the response body as ErrorVo JSON and maps the HTTP status to a code and a tip from
 * ErrorTranslate.
 */
package com.belvarex.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.belvarex.api.vo.ErrorTranslate;
import com.belvarex.app.application.BelvarexApplication;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.ErrorVo;
import com.belvarex.bolanggu.R;
import com.google.gson.Gson;

public abstract class ApiCallback<T> implements ErrorListener, Listener<T> {
	
	static final String TAG = "ActionCallbackListener";
	
	
	/**
	 * Taken from the application once per callback instance; every failure message string is
	 * resolved through it.
	 */
	Context context = BelvarexApplication.getAppContext();
	private Gson gson = new Gson();
	public abstract void onFailure(int returnCode, String response);

	public abstract void onSuccess(T response);
	
	private boolean isNoConnectionError(Object error) {
		return error instanceof NoConnectionError;
	}

	private boolean isServerOrAuthError(Object error) {
		return error instanceof ServerError || error instanceof AuthFailureError;
	}

	private void handleServerError(VolleyError error, Context context) {
		NetworkResponse response = error.networkResponse;
		// No HTTP response came with the error, so no status or body can be read; code 601 with
		// the generic message.
		if(response == null){
			this.onFailure(601, context.getResources().getString(R.string.generic_error));
			return;
		}
		// The bytes are decoded with the platform default charset.
		String json= new String(response.data);
		
		ErrorVo errorVo= null;
		try {
			errorVo = gson.fromJson(json, new ErrorTypeToken(this).getType());
			AppHelper.logError(TAG, errorVo.getError()+":"+errorVo.getError_description());
		} catch (Exception e) {
			//直接给用户返回一个默认值
			AppHelper.logError(TAG, "convert errvo error : "+ e.getMessage());
			// Covers a body that is not valid ErrorVo JSON, and an empty body. Gson returns null
			// for an empty body, so errorVo.getError() throws.
			errorVo = new ErrorVo();
			errorVo.setError("系统错误");
			errorVo.setError_description("系统错误");
		}
		// 401 is reported as code 402, and 404 ignores the parsed body. Any status not listed
		// falls to the default, so a 503 reaches onFailure as 500 with the server-down message.
		switch (response.statusCode) {
		// Server errors
		case 400:
			this.onFailure(400, ErrorTranslate.getErrorTip(errorVo));
			break;
		case 401:
			this.onFailure(402, ErrorTranslate.getErrorTip(errorVo));
			break;
		case 404:
			this.onFailure(404, context.getResources().getString(R.string.generic_error));
			break;
		case 422:
			this.onFailure(422, ErrorTranslate.getErrorTip(errorVo));
			break;
		case 423:
			this.onFailure(423, ErrorTranslate.getErrorTip(errorVo));
			break;

		default:
			this.onFailure(500, context.getResources().getString(R.string.generic_server_down));
			break;
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Timeout is tested first. The codes are 408 for timeout, 1000 for no connection and 600
		// for any other error class; server and auth errors get their code from the HTTP status
		// instead.
		if (error instanceof TimeoutError) {
			Log.e(TAG, "error "+error.toString());
			this.onFailure(408, context.getResources().getString(R.string.generic_timeout));
		}else if (isServerOrAuthError(error)) {
			handleServerError(error, context);
		} else if (isNoConnectionError(error)) {
			Log.e(TAG, "error "+error.toString());
			this.onFailure(1000, context.getResources().getString(R.string.no_internet));
		} else {
			Log.e(TAG, "unkown error "+error.toString());
			this.onFailure(600, context.getResources().getString(R.string.generic_error));
		}

	}
	@Override
	public void onResponse(T response) {
		this.onSuccess(response);
	}

}
