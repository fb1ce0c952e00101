/*
 * JsonRequest for a password-reset code. Apart from the base request, it only decodes the reply as
 * UserVo through PasswordSecurityCodeTypeToken.
 */
package com.belvarex.api;

import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.UserVo;

import java.lang.reflect.Type;

class PasswordSecurityCodeRequest extends JsonRequest<UserVo> {
	final LoginActionApi owner;

	PasswordSecurityCodeRequest(LoginActionApi owner, int method, String url, ApiCallback callback) {
		super(method, url, callback);
		this.owner = owner;
	}

	@Override
	protected Type getResponseType() {
		return new PasswordSecurityCodeTypeToken(this).getType();
	}
}
