/*
 * Creates the unsent GET request for the novice-guidance list. It carries no parameters, and the
 * reply is decoded as List<NoviceGuidanceVo>.
 */
package com.belvarex.api;

import com.android.volley.Request;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.NoviceGuidanceVo;

import java.util.List;

public class NoviceGuidanceApi {

	public JsonRequest<List<NoviceGuidanceVo>> fetchNoviceGuidance(
			ApiCallback<List<NoviceGuidanceVo>> callback) {
		return new NoviceGuidanceRequest(this, Request.Method.GET,
				HttpUtil.NOVICE_GUIDANCE_PATH, callback);
	}

}
