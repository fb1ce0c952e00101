/*
 * Authenticated request parsing one UserVo, built by UserActionApi.getMyInfoByPhone with a
 * phoneNum query parameter.
 */
package com.belvarex.api;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.UserVo;

import java.lang.reflect.Type;

class MyInfoPhoneRequest extends AuthenticatedRequest<UserVo> {
	public MyInfoPhoneRequest(int method, String urlSpec,
			ApiCallback<UserVo> callback) {
		super(method, urlSpec, callback);
	}
	@Override
	protected Type getResponseType() {
		return new MyInfoPhoneTypeToken().getType();
	}
}
