/*
 * POST to /appOperation, built as a plain JsonRequest rather than an AuthenticatedRequest, that
 * reports an operation type together with session and device details. The constructor fills a
 * string map once: a millisecond timestamp as id, the operation type, the user id from
 * UserSession, and device, channel, network, SIM and version fields from AppConfig. getBody writes
 * that map as UTF-8 JSON, and the reply is typed as ResponseVo through SendPhoneInfoTypeToken.
 */
package com.belvarex.api;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.data.AppConfig;
import com.belvarex.data.UserSession;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SendPhoneInfoRequest extends JsonRequest<ResponseVo>{
	
	private String TAG = "SendPhoneInfoApi";
	private  Gson gson;
	String errorTag = "request";
	Map<String, String> params= new HashMap<String, String>();
	
	public SendPhoneInfoRequest( int operationType, ApiCallback<ResponseVo> callback){
		super( Request.Method.POST, "/appOperation", callback);
		gson=new Gson();
		// Current epoch milliseconds as a decimal string; a clock reading of 1500 ms gives "1500".
		// Two requests built in the same millisecond get the same id.
		params.put("id", new Date().getTime()+"");
		// Sent as text, so operation type 3 becomes "3".
		params.put("operationType", ""+ operationType);
		params.put("userId", UserSession.getInstance().getUserId());
		params.put("phoneId", AppConfig.getInstance().getPhoneId());
		params.put("phoneType", AppConfig.getInstance().getPhoneType());
		params.put("downloadChannel", AppConfig.getInstance().getDownloadChannel());
		params.put("phoneEdition", AppConfig.getInstance().getPhoneEdition());
		params.put("networkingType", AppConfig.getInstance().getNetworkingType());
		params.put("simType", AppConfig.getInstance().getSimType());
		params.put("appMei", AppConfig.getInstance().getAppMei());
		params.put("versionName", AppConfig.getInstance().getVersionName());
		
	}
	
	@Override
	public byte[] getBody() throws AuthFailureError {
		 byte[] body = null;
		 try {
			// Keys come out in HashMap iteration order, so the field order in the JSON is not
			// fixed.
			body= gson.toJson(params).getBytes("UTF-8");
		} catch (IOException e) {
			Log.i(errorTag, e.getMessage());
			body = super.getBody();
		} 
		return body;
	}

	@Override
	protected Type getResponseType() {
		return new SendPhoneInfoTypeToken(this).getType();
	}
}
