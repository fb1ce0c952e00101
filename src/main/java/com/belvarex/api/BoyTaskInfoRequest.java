/*
 * Plain JsonRequest, not AuthenticatedRequest, parsing List<TaskVo> through TaskListTypeToken;
 * TaskActionApi.getBoyTaskInfo creates it and attaches query parameters.
 */
package com.belvarex.api;

import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.TaskVo;

import java.lang.reflect.Type;
import java.util.List;

class BoyTaskInfoRequest extends JsonRequest<List<TaskVo>> {
	public BoyTaskInfoRequest(int method, String urlSpec,
			ApiCallback<List<TaskVo>> callback) {
		super(method, urlSpec, callback);
	}

	@Override
	protected Type getResponseType() {
		return new TaskListTypeToken().getType();
	}
}
