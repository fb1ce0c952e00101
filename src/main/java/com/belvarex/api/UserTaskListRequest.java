/*
 * Authenticated request parsing List<UserTaskVo> through UserTaskListTypeToken;
 * TaskActionApi.getUserTaskInfos builds it as a GET with query parameters.
 */
package com.belvarex.api;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.UserTaskVo;

import java.lang.reflect.Type;
import java.util.List;

class UserTaskListRequest extends AuthenticatedRequest<List<UserTaskVo>> {

	public UserTaskListRequest(int method, String urlSpec,
			ApiCallback<List<UserTaskVo>> callback) {
		super(method, urlSpec, callback);
	}

	@Override
	protected Type getResponseType() {
		return new UserTaskListTypeToken().getType();
	}
}
