/*
 * Authenticated request that parses List<BillenterVo> like BillenterRequest, but takes its Type
 * from BillgoTypeToken; WalletActionApi.getBillgo builds it.
 */
package com.belvarex.api;

import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.app.vo.BillenterVo;

import java.lang.reflect.Type;
import java.util.List;

class BillgoRequest extends AuthenticatedRequest<List<BillenterVo>> {
	public BillgoRequest(int method, String urlSpec,
			ApiCallback<List<BillenterVo>> callback) {
		super(method, urlSpec, callback);
	}

	@Override
	protected Type getResponseType() {
		return new BillgoTypeToken().getType();
	}

}
