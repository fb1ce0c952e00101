/*
 * Authenticated request that reports DownUserMoneyVo, obtained from DownUserMoneyTypeToken, as its
 * response type; method, URL and callback go straight to AuthenticatedRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.DownUserMoneyVo;
import com.belvarex.api.net.AuthenticatedRequest;

import java.lang.reflect.Type;

class DownUserMoneyRequest extends AuthenticatedRequest<DownUserMoneyVo> {
	final BillApi outer;
	DownUserMoneyRequest(BillApi outer, int method, String url, ApiCallback callback) {
    super(method, url, callback);
    this.outer=outer;
  }
	
	@Override
	protected Type getResponseType() {
		return new DownUserMoneyTypeToken(this).getType();
	}
}
