/*
 * Builds task-related requests: each method fills a parameter map, creates the matching request
 * subclass and returns it without sending it. The list calls use GET and attach paging values as
 * query parameters, while getUserTask uses POST and hands its map to UserTaskRequest, which writes
 * it as the JSON body. getUserTaskInfos reads the user id from the shared UserSession singleton,
 * whereas getUserTask, getLookAdTask and getOutchannelTask take it as an argument. Each request
 * subclass fixes the type Gson parses the reply into.
 */
package com.belvarex.api;

import com.android.volley.Request;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.LookAdTaskVo;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.app.vo.SystemParameterVo;
import com.belvarex.app.vo.TaskVo;
import com.belvarex.app.vo.UserTaskVo;
import com.belvarex.data.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务相关的操作
 */
public class TaskActionApi {
	final String serviceName = "TaskActionApi";

	/**
	 * 获取男神任务信息
	 */
	public JsonRequest<List<TaskVo>> getBoyTaskInfo(Integer pageIndex,
			Integer pageSize, ApiCallback<List<TaskVo>> callback) {
		// Paging values travel as query parameters, not in a body. A null pageIndex or
		// pageSize throws NullPointerException here, before any request exists.
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", pageIndex.toString());
		params.put("pageSize", pageSize.toString());
		// clientType is always the literal "0" here, and getTaskInfos and getHotTaskInfos send the
		// same value.
		params.put("clientType", "0");

		BoyTaskInfoRequest request = new BoyTaskInfoRequest(Request.Method.GET,
				"/boyTaskInfo", callback);

		// Parameters are attached after construction; the built request is returned for the caller
		// to submit.
		request.setQueryParams(params);

		return request;
	}

	// 获取任务信息
	public JsonRequest<List<TaskVo>> getTaskInfos(Integer pageIndex,
			Integer pageSize, ApiCallback<List<TaskVo>> callback) {
		// Same three query parameters as getBoyTaskInfo: pageIndex 2 and pageSize 10 give
		// pageIndex="2", pageSize="10", clientType="0". Only the path and request class differ.
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", pageIndex.toString());
		params.put("pageSize", pageSize.toString());
		params.put("clientType", "0");
		TaskInfosRequest request = new TaskInfosRequest(Request.Method.GET,
				"/taskInfos", callback);

		request.setQueryParams(params);
		return request;
	}

	// get user tasks.
	public AuthenticatedRequest<List<UserTaskVo>> getUserTaskInfos(
			Integer pageIndex, Integer pageSize, Integer state,
			ApiCallback<List<UserTaskVo>> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", pageIndex.toString());
		params.put("pageSize", pageSize.toString());
		// state is a third required Integer; as with the paging values, a null throws
		// NullPointerException in toString.
		params.put("state", state.toString());
		// The id is read from the session once, at build time, so the request keeps that string
		// even if the session changes before it is sent.
		params.put("userId", UserSession.getInstance().getUserId());
		UserTaskListRequest request = new UserTaskListRequest(Request.Method.GET,
				"/m/userTaskInfo", callback);

		request.setQueryParams(params);
		return request;
	}

	/**
	 * Unlike the list calls, this one is a POST and puts its values in the body through
	 * UserTaskRequest.
	 */
	public AuthenticatedRequest<UserTaskVo> getUserTask(String userId,
			String taskId, ApiCallback<UserTaskVo> callback) {
		// Raw Map without type arguments; UserTaskRequest turns it into a JSON object such as
		// {"userId":"u1","taskId":"t7"}, with key order set by HashMap iteration.
		Map params = new HashMap();
		params.put("userId", userId);
		params.put("taskId", taskId);

		UserTaskRequest request = new UserTaskRequest(Request.Method.POST,
				"/m/userTask", callback, params);

		return request;

	}

	public JsonRequest<SystemParameterVo> getItemParameter(String keyName,
			ApiCallback<SystemParameterVo> callback) {
		Map<String, String> params = new HashMap<String, String>();
		// A null keyName is stored as a null parameter value, because HashMap accepts nulls.
		params.put("keyName", keyName);
		ItemParameterRequest request = new ItemParameterRequest(Request.Method.GET,
				"/itemParameter", callback);

		request.setQueryParams(params);
		return request;
	}

	// 热门任务
	public JsonRequest<List<TaskVo>> getHotTaskInfos(Integer pageIndex,
			Integer pageSize, ApiCallback<List<TaskVo>> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", pageIndex.toString());
		params.put("pageSize", pageSize.toString());
		params.put("clientType", "0");
		// Parsed through HotTaskTypeToken, which also yields List<TaskVo>.
		HotTaskInfoRequest request = new HotTaskInfoRequest(Request.Method.GET,
				"/hotTaskInfoByTypes", callback);

		request.setQueryParams(params);
		return request;
	}

	// 获取广告任务
	public JsonRequest<LookAdTaskVo> getLookAdTask(String userId,
			ApiCallback<LookAdTaskVo> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		// The path comes from the HttpUtil.LOOK_AD_TASK_PATH constant rather than a literal.
		LookAdTaskRequest request = new LookAdTaskRequest(Request.Method.GET,
				HttpUtil.LOOK_AD_TASK_PATH, callback);

		request.setQueryParams(params);
		return request;
	}

	// 获取渠道任务
	public JsonRequest<ResponseVo> getOutchannelTask(String userId,
			ApiCallback<ResponseVo> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		// Path from the HttpUtil.OUTCHANNEL_TASK_PATH constant; only userId is sent.
		OutchannelTaskRequest request = new OutchannelTaskRequest(Request.Method.GET,
				HttpUtil.OUTCHANNEL_TASK_PATH, callback);

		request.setQueryParams(params);
		return request;
	}

}
