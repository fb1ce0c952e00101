/*
 * Authenticated request parsing one UserAccountVo; WalletActionApi.getMyAccount issues it as a GET
 * with a userId query parameter.
 */
package com.belvarex.api;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.UserAccountVo;

import java.lang.reflect.Type;

class MyAccountRequest extends AuthenticatedRequest<UserAccountVo> {
	public MyAccountRequest(int method, String urlSpec,
			ApiCallback<UserAccountVo> callback) {
		super(method, urlSpec, callback);
	}

	@Override
	protected Type getResponseType() {
		return new MyAccountTypeToken().getType();
	}

}
