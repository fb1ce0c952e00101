/*
 * Authenticated request typed as List<GiftLogVo>; SignTaskActionApi.getGiftLog builds it as a GET
 * to /m/showgiftlog with userId and paging queries.
 */
package com.belvarex.api;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.GiftLogVo;

import java.lang.reflect.Type;
import java.util.List;

class GiftLogRequest extends AuthenticatedRequest<List<GiftLogVo>> {
	final SignTaskActionApi outer;
	GiftLogRequest(SignTaskActionApi outer, int method, String url,
			ApiCallback callback) {
		super(method, url, callback);
		this.outer=outer;
	}

	@Override
	protected Type getResponseType() {
		return new GiftLogTypeToken(this).getType();
	}
}
