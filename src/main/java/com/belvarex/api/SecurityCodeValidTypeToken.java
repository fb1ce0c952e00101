/*
 * Captures UserVo as a Gson type token and keeps the code-check request that made it.
 */
package com.belvarex.api;

import com.belvarex.app.vo.UserVo;
import com.google.gson.reflect.TypeToken;

class SecurityCodeValidTypeToken extends TypeToken<UserVo> {
	final SecurityCodeValidRequest request;
	SecurityCodeValidTypeToken(SecurityCodeValidRequest request) {
		this.request = request;
	}
}
