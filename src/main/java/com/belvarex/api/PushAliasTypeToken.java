/*
 * Captures ResponseVo as a Gson type token and keeps the push-alias request.
 */
package com.belvarex.api;

import com.belvarex.app.vo.ResponseVo;
import com.google.gson.reflect.TypeToken;

class PushAliasTypeToken extends TypeToken<ResponseVo> {

	final PushAliasRequest request;

	PushAliasTypeToken(PushAliasRequest request) {
		this.request = request;
	}

}
