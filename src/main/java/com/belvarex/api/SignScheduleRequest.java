/*
 * Authenticated request typed as SigngoScheduleVo; SignTaskActionApi.getSignSchedule builds it as
 * a GET to /m/showsigngoschedule with a userId query.
 */
package com.belvarex.api;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.SigngoScheduleVo;

import java.lang.reflect.Type;

class SignScheduleRequest extends AuthenticatedRequest<SigngoScheduleVo> {
	final SignTaskActionApi outer;
	SignScheduleRequest(SignTaskActionApi outer, int method, String url,
			ApiCallback callback) {
		super(method, url, callback);
		this.outer=outer;
	}

	@Override
	protected Type getResponseType() {
		return new SignScheduleTypeToken(this).getType();
	}

}
