/*
 * Gson type token that keeps the generic type List<NoviceGuidanceVo> for decoding and holds its
 * request.
 */
package com.belvarex.api;

import com.belvarex.app.vo.NoviceGuidanceVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NoviceGuidanceTypeToken extends TypeToken<List<NoviceGuidanceVo>> {

	final NoviceGuidanceRequest request;

	NoviceGuidanceTypeToken(NoviceGuidanceRequest request) {
		this.request = request;
	}

}
