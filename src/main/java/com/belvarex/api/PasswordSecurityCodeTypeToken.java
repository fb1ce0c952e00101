/*
 * Captures UserVo as a Gson type token and keeps the password-code request that made it.
 */
package com.belvarex.api;

import com.belvarex.app.vo.UserVo;
import com.google.gson.reflect.TypeToken;

class PasswordSecurityCodeTypeToken extends TypeToken<UserVo> {
	final PasswordSecurityCodeRequest request;

	PasswordSecurityCodeTypeToken(PasswordSecurityCodeRequest request) {
		this.request = request;
	}

}
