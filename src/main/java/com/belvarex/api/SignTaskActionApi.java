/*
 * Builds the sign-in and gift requests. Each method reads the current user id from UserSession,
 * creates a request object bound to the given callback and returns it to the caller. GET requests
 * carry their values as query parameters through setQueryParams. POST requests hand their map to a
 * request class that writes it as a JSON body. The user id is read when the method runs, not when
 * the request is sent.
 */
package com.belvarex.api;

import com.android.volley.Request;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.GiftLogVo;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.app.vo.SigngoScheduleVo;
import com.belvarex.data.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignTaskActionApi {
	final String tag="SignTaskActionApi";
	
	/**
	 * GET to /m/showsigngoschedule; the callback receives a SigngoScheduleVo.
	 */
	public AuthenticatedRequest getSignSchedule(ApiCallback<SigngoScheduleVo> callback){
		// For GET requests the userId travels as a query parameter, not in a body.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", UserSession.getInstance().getUserId());
		AuthenticatedRequest<SigngoScheduleVo> result = new SignScheduleRequest(this, Request.Method.GET, "/m/showsigngoschedule", callback);
		result.setQueryParams(params);
		return result;
	}
	public AuthenticatedRequest signGo( ApiCallback<ResponseVo> callback){
		 // For POST requests the map becomes the JSON body instead of query parameters.
		 Map params = new HashMap();
		params.put("userId", UserSession.getInstance().getUserId());
		// The type value is always the string "0" here.
		params.put("type", "0");
		return  new SignGoRequest(this, Request.Method.POST, "/m/signgo", callback, params);
		
	}
	/**
	 * GET to /m/showgift; the callback receives a List<GiftLogVo>.
	 */
	public AuthenticatedRequest getGiftList(ApiCallback<List<GiftLogVo>> callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", UserSession.getInstance().getUserId());
		AuthenticatedRequest<List<GiftLogVo>> result = new GiftListRequest(this, Request.Method.GET, "/m/showgift", callback);
		result.setQueryParams(params);
		return result;
	}
	/**
	 * giftId goes into the JSON body exactly as passed, alongside the session user id.
	 */
	public AuthenticatedRequest openGift(String giftId, ApiCallback<ResponseVo> callback){
		Map params = new HashMap();
		params.put("userId", UserSession.getInstance().getUserId());
		params.put("giftId", giftId);
		return  new OpenGiftRequest(this, Request.Method.POST, "/m/opengift", callback, params);
	}
	public AuthenticatedRequest getGiftLog(int pageIndex, int pageSize, ApiCallback<List<GiftLogVo>> callback){
		Map params = new HashMap();
		params.put("userId", UserSession.getInstance().getUserId());
		// Paging values are sent in the query as decimal strings, e.g. pageIndex 2 becomes "2".
		params.put("pageIndex", ""+pageIndex);
		params.put("pageSize", ""+pageSize);
		// Example: pageIndex 2 and pageSize 10 send userId, pageIndex=2 and pageSize=10 as the
		// query.
		AuthenticatedRequest<List<GiftLogVo>> result = new GiftLogRequest(this, Request.Method.GET, "/m/showgiftlog", callback);
		result.setQueryParams(params);
		return result;
	}
	
}
