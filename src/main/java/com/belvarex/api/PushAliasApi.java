/*
 * Builds an unsent POST that binds a push alias to the current user and device. The body joins the
 * session user id with device details read from AppConfig when the method runs. PushAliasRequest
 * then turns the whole map into JSON.
 */
package com.belvarex.api;

import com.android.volley.Request;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.data.AppConfig;
import com.belvarex.data.UserSession;

import java.util.HashMap;
import java.util.Map;

public class PushAliasApi {

	public JsonRequest<ResponseVo> bindPushAlias(String pushAlias,
			ApiCallback<ResponseVo> callback) {
		Map<String, String> params = new HashMap<String,String>();
		params.put("pushAlias", pushAlias);
		params.put("userId", UserSession.getInstance().getUserId());
		params.put("imei", AppConfig.getInstance().getImei());
		params.put("phoneId", AppConfig.getInstance().getPhoneId());
		params.put("phoneType", AppConfig.getInstance().getPhoneType());
		params.put("systemType", AppConfig.getInstance().getSystemType());
		// clientType and type are fixed at "0" for every binding.
		params.put("clientType", "0");
		params.put("clientVersion", AppConfig.getInstance().getClientVersion());
		params.put("type", "0");
		return new PushAliasRequest(this,Request.Method.POST, HttpUtil.PUSH_BINDING_PATH,
				callback, params);
		
	}
}
