/*
 * JsonRequest typed as List<TaskVo>; SystemTaskActionApi.getTasksByType builds it as a GET to
 * /taskInfoByTypes with paging and filter queries.
 */
package com.belvarex.api;

import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.TaskVo;

import java.lang.reflect.Type;
import java.util.List;

class TaskByTypesRequest extends JsonRequest<List<TaskVo>> {
	final SystemTaskActionApi outer;
	TaskByTypesRequest(SystemTaskActionApi outer, int method, String url,
			ApiCallback callback) {
		super(method, url, callback);
		this.outer=outer;
	}

	@Override
	protected Type getResponseType() {
		return new TaskByTypesTypeToken(this).getType();
	}

}
