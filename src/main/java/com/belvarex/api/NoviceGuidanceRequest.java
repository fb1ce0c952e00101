package com.belvarex.api;

import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.NoviceGuidanceVo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Adds no body or query parameters; only the response type differs from the base JsonRequest.
 */
class NoviceGuidanceRequest extends JsonRequest<List<NoviceGuidanceVo>> {
	final NoviceGuidanceApi owner;

	NoviceGuidanceRequest(NoviceGuidanceApi owner, int method, String url,
			ApiCallback callback) {
		super(method, url, callback);
		this.owner = owner;
	}

	@Override
	protected Type getResponseType() {
		return new NoviceGuidanceTypeToken(this).getType();
	}

}
