/*
 * Authenticated POST to /m/question. Its body is a FeedBackVo that the constructor fills with the
 * phone number, the question text and the session user id. getBody writes that object as UTF-8
 * JSON, and the response is typed as FeedBackVo.
 */
package com.belvarex.api;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.FeedBackVo;
import com.belvarex.data.UserSession;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

public class FeedBackRequest extends AuthenticatedRequest<FeedBackVo>{
	
	String TAG = "QuestionApi";
	private  Gson gson;
	private FeedBackVo feedBack;
	
	public FeedBackRequest(String phoneNum, String question, ApiCallback<FeedBackVo> callback){
		super(Request.Method.POST, "/m/question", callback);
		gson=new Gson();
		feedBack = new FeedBackVo();
		
		feedBack.setQuestion(question);
		feedBack.setPhoneNum(phoneNum);
		// Read once at construction, so the request keeps this id even if the session changes
		// before it is sent.
		feedBack.setUserId(UserSession.getInstance().getUserId());
		
	}
	@Override
	public byte[] getBody() throws AuthFailureError {
		 byte[] body = null;
		 try {
			body= gson.toJson(feedBack).getBytes("UTF-8");
		} catch (IOException e) {
			Log.i(TAG, e.getMessage());
			body = super.getBody();
		} 
		return body;
	}
	
	@Override
	protected Type getResponseType() {
		return new FeedBackTypeToken(this).getType();
	}

}
