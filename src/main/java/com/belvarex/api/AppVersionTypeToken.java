/*
 * Captures VersionVo as a Gson type token and keeps the request that created it.
 */
package com.belvarex.api;

import com.belvarex.app.vo.VersionVo;
import com.google.gson.reflect.TypeToken;

class AppVersionTypeToken extends TypeToken<VersionVo> {

	final AppVersionRequest request;

	AppVersionTypeToken(AppVersionRequest request) {
		this.request = request;
	}

}
