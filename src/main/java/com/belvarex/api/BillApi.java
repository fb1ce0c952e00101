/*
 * Builds, but does not send, the HTTP requests for commission data: a paged list of downline bill
 * logs, one user's downline money, and the bonus amounts. Each method pairs a path from HttpUtil
 * with a request subclass that fixes the response type. The two user-specific calls carry their
 * arguments as query parameters.
 */
package com.belvarex.api;

import com.android.volley.Request;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.DownUserMoneyVo;
import com.belvarex.app.vo.MentoringLogVo;
import com.belvarex.app.vo.SystemParameterVo;
import com.belvarex.data.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillApi {
	  /**
     * 提成状态
     */
    public enum BillState {
        ACTIVE(0), CUMULATIVE(1), TIMER(2);

        private int value;

        BillState(int value) {
            this.value = value;
        }

        /**
         * Sends the numeric code rather than the constant name, so TIMER goes out as "2".
         */
        public String toString() {
            return String.valueOf(value);
        }
    }
	/**
	 * page, counts and state must not be null, because calling toString on a null argument throws
	 * before any request exists.
	 */
	public AuthenticatedRequest<List<MentoringLogVo>> getDownUsersBill(Integer page,
			Integer counts,BillState state,
			ApiCallback<List<MentoringLogVo>> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex",page.toString());
		params.put("pageSize", counts.toString());
		params.put("state",state.toString());
		// The user id comes from the current session, not from an argument, so a user must be in
		// session first.
		params.put("userId", UserSession.getInstance().getUserId());
		AuthenticatedRequest<List<MentoringLogVo>> request=new DownUsersBillRequest(this,
				Request.Method.GET, HttpUtil.DOWN_USERS_BILL_PATH, callback);
		request.setQueryParams(params);
		return request;
	}
	/**
	 * Unlike getDownUsersBill, the caller names the user, so the id may differ from the session
	 * user.
	 */
	public AuthenticatedRequest<DownUserMoneyVo> getDownUserMoney(String userId,ApiCallback<DownUserMoneyVo> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		AuthenticatedRequest<DownUserMoneyVo> request=new DownUserMoneyRequest(this,
				Request.Method.GET, HttpUtil.DOWN_USER_MONEY_PATH, callback);
		request.setQueryParams(params);
		return request;
	}
	/**
	 * Takes no parameters; the path alone selects the data.
	 */
	public JsonRequest<List<SystemParameterVo>> getBonusAmounts(ApiCallback<List<SystemParameterVo>> callback) {
		return new SystemParameterRequest(this, Request.Method.GET,
				HttpUtil.BONUS_AMOUNTS_PATH, callback);
	}
}
