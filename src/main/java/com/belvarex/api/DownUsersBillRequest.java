/*
 * Authenticated request that decodes the down-users bill reply as a List<MentoringLogVo>. It gets
 * that generic type from MentoringLogListToken, and owner keeps the BillApi that built it.
 */
package com.belvarex.api;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.MentoringLogVo;

import java.lang.reflect.Type;
import java.util.List;

class DownUsersBillRequest extends AuthenticatedRequest<List<MentoringLogVo>> {

	final BillApi owner;

	DownUsersBillRequest(BillApi owner, int method, String url, ApiCallback callback) {
		super(method, url, callback);
		this.owner = owner;
	}

	@Override
	protected Type getResponseType() {
		return new MentoringLogListToken(this).getType();
	}
}
