/*
 * JsonRequest for a registration code. Apart from the base request, it only decodes the reply as
 * UserVo through RegistSecurityCodeTypeToken.
 */
package com.belvarex.api;

import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.UserVo;

import java.lang.reflect.Type;

class RegistSecurityCodeRequest extends JsonRequest<UserVo> {
	final LoginActionApi owner;

	RegistSecurityCodeRequest(LoginActionApi owner, int method, String url, ApiCallback callback) {
		super(method, url, callback);
		this.owner = owner;
	}

	@Override
	protected Type getResponseType() {
		return new RegistSecurityCodeTypeToken(this).getType();
	}
}
