/*
 * Plain JsonRequest parsing one ResponseVo; TaskActionApi.getOutchannelTask builds it as a GET on
 * HttpUtil's path with a userId parameter.
 */
package com.belvarex.api;

import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.ResponseVo;

import java.lang.reflect.Type;

class OutchannelTaskRequest extends JsonRequest<ResponseVo> {
	public OutchannelTaskRequest(int method, String urlSpec,
			ApiCallback<ResponseVo> callback) {
		super(method, urlSpec, callback);
	}

	@Override
	protected Type getResponseType() {
		return new OutchannelTaskTypeToken().getType();
	}
}
