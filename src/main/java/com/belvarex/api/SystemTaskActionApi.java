/*
 * Builds the task requests and returns them to the caller. getHighMoneyTasks, getHighMoneyTaskData
 * and getTasksByType create GET JsonRequest subclasses and put paging, filter or id values into
 * query parameters. submitTaskData creates an AuthenticatedRequest POST whose map becomes the JSON
 * body. getHighMoneyTaskData reads the user id from UserSession, whereas submitTaskData takes it
 * as an argument.
 */
package com.belvarex.api;

import com.android.volley.Request;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.HighMoneyTaskFormatVo;
import com.belvarex.app.vo.TaskVo;
import com.belvarex.data.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemTaskActionApi {
	final String tag="SystemTaskActionApi";
	
	public JsonRequest<List<TaskVo>> getHighMoneyTasks( int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback){
		Map<String, String> params = new HashMap<String, String>();
		// Paging values are sent in the query as decimal strings.
		params.put("pageIndex", ""+pageIndex);
		params.put("pageSize", ""+pageSize);
		// clientType is always the string "0" in this query.
		params.put("clientType", "0");
		JsonRequest<List<TaskVo>>  result = new HighMoneyTasksRequest(this, Request.Method.GET, "/high_money_tasks", callback);
		result.setQueryParams(params);
		return result;
	}
	
	public JsonRequest<HighMoneyTaskFormatVo> getHighMoneyTaskData( String taskId, ApiCallback<HighMoneyTaskFormatVo> callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("taskId", taskId);
		// Read from the session when the request is built, not when it is sent.
		params.put("userId", UserSession.getInstance().getUserId());
		JsonRequest<HighMoneyTaskFormatVo>  result = new HighMoneyTaskDataRequest(this, Request.Method.GET, "/high_money_task_data", callback);
		result.setQueryParams(params);
		return result;
	}
	
	/**
	 * The three values go into the JSON body; dataContent is sent under the key userDataSubmit,
	 * unchanged.
	 */
	public AuthenticatedRequest<String> submitTaskData( String userId, String taskId, String dataContent, ApiCallback<String> callback){
		 Map params = new HashMap();
		 params.put("userId", userId);
		 params.put("taskId", taskId);
		 params.put("userDataSubmit", dataContent);
		// The response is typed as a String.
		return new TaskDataSubmitRequest(this, Request.Method.POST, "/m/task_data_submit", callback, params);
	}
	public JsonRequest<List<TaskVo>> getTasksByType( int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", ""+pageIndex);
		params.put("pageSize", ""+pageSize);
		// Fixed filter values: pageIndex 1 and pageSize 20 produce the query pageIndex=1,
		// pageSize=20, type=7, clientType=0.
		params.put("type", "7");
		params.put("clientType", "0");
		JsonRequest<List<TaskVo>> result = new TaskByTypesRequest(this, Request.Method.GET, "/taskInfoByTypes", callback);
		result.setQueryParams(params);
		return result;
	}
}
