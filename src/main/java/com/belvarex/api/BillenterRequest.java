/*
 * Authenticated request whose reply is parsed into List<BillenterVo> through BillenterTypeToken;
 * WalletActionApi.getBillenters builds it as a GET with query parameters.
 */
package com.belvarex.api;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.BillenterVo;

import java.lang.reflect.Type;
import java.util.List;

class BillenterRequest extends AuthenticatedRequest<List<BillenterVo>> {
	public BillenterRequest(int method, String urlSpec,
			ApiCallback<List<BillenterVo>> callback) {
		super(method, urlSpec, callback);
	}

	@Override
	protected Type getResponseType() {
		return new BillenterTypeToken().getType();
	}

}
