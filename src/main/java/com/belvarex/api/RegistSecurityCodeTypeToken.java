/*
 * Captures UserVo as a Gson type token and keeps the registration-code request that made it.
 */
package com.belvarex.api;

import com.belvarex.app.vo.UserVo;
import com.google.gson.reflect.TypeToken;

class RegistSecurityCodeTypeToken extends TypeToken<UserVo> {
	final RegistSecurityCodeRequest request;

	RegistSecurityCodeTypeToken(RegistSecurityCodeRequest request) {
		this.request = request;
	}

}
