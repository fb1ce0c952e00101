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

/**
 * Each method only builds a request; nothing here queues or sends it.
 */
public class SignTaskActionApi {
	final String tag="SignTaskActionApi";
	
	public AuthenticatedRequest getSignSchedule(ApiCallback<SigngoScheduleVo> callback){
		// For GET requests the userId travels as a header, not in a body.
		Map<String, String> h = new HashMap<String, String>();
		h.put("userId", UserSession.getInstance().getUserId());
		AuthenticatedRequest<SigngoScheduleVo> result = new SignScheduleRequest(this, Request.Method.GET, "/m/showsigngoschedule", callback);
		result.setQueryParams(h);
		return result;
	}
	public AuthenticatedRequest signGo( ApiCallback<ResponseVo> callback){
		 // For POST requests the map becomes the JSON body instead of headers.
		 Map h = new HashMap();
		h.put("userId", UserSession.getInstance().getUserId());
		// The type value is sent as the string "0".
		h.put("type", "0");
		return  new SignGoRequest(this, Request.Method.POST, "/m/signgo", callback, h);
		
	}
	public AuthenticatedRequest getGiftList(ApiCallback<List<GiftLogVo>> callback){
		Map<String, String> h = new HashMap<String, String>();
		h.put("userId", UserSession.getInstance().getUserId());
		AuthenticatedRequest<List<GiftLogVo>> result = new GiftListRequest(this, Request.Method.GET, "/m/showgift", callback);
		result.setQueryParams(h);
		return result;
	}
	public AuthenticatedRequest openGift(String giftId, ApiCallback<ResponseVo> callback){
		Map h = new HashMap();
		h.put("userId", UserSession.getInstance().getUserId());
		// The giftId is passed as given and goes into the JSON body.
		h.put("giftId", giftId);
		return  new OpenGiftRequest(this, Request.Method.POST, "/m/opengift", callback, h);
	}
	public AuthenticatedRequest getGiftLog(int pageIndex, int pageSize, ApiCallback<List<GiftLogVo>> callback){
		Map h = new HashMap();
		h.put("userId", UserSession.getInstance().getUserId());
		// Paging values are sent in headers as decimal strings, e.g. pageIndex 2 becomes "2".
		h.put("pageIndex", ""+pageIndex);
		h.put("pageSize", ""+pageSize);
		AuthenticatedRequest<List<GiftLogVo>> result = new GiftLogRequest(this, Request.Method.GET, "/m/showgiftlog", callback);
		result.setQueryParams(h);
		return result;
	}
	
}
