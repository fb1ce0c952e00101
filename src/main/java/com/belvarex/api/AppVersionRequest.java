/*
 * Posts the version code and name as a JSON object and hands the callback to JsonRequest. The
 * reply type comes from AppVersionTypeToken.
 */
package com.belvarex.api;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.VersionVo;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Self-contained POST request. Version code and name are sent as a JSON body, and the reply parses
 * into VersionVo.
 */
public class AppVersionRequest extends JsonRequest<VersionVo> {
	String tag="AppVersionApi";
	private Gson gson = new Gson();
	/**
	 * Filled once in the constructor and turned into JSON each time getBody runs.
	 */
	Map<String,String> params=new HashMap<String,String>();
	public AppVersionRequest(String verCode,String verName,ApiCallback<VersionVo> callback) {
		super(Request.Method.POST, HttpUtil.VERSION_INFO_PATH, callback);
		params.put("verCode", verCode);
		params.put("verName", verName);
	}
	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] result;
		try {
			String jsonString = this.gson.toJson(this.params);
			// getBytes with a charset name throws UnsupportedEncodingException, which is an
			// IOException, so the catch below applies. Example: verCode 12 and verName 1.2 give a
			// body such as {"verCode":"12","verName":"1.2"}, and key order follows the HashMap.
			result = jsonString.getBytes("UTF-8");
		} catch (IOException e) {
			// An encoding failure is only logged; the request still goes out with the superclass
			// body.
			Log.i(tag,e.getMessage());
			result = super.getBody();
		}
		return result;
	}
	
	@Override
	protected Type getResponseType() {
		return new AppVersionTypeToken(this).getType();
	}

}
