/*
 * Plain JsonRequest whose reply is one SystemParameterVo; TaskActionApi.getItemParameter builds it
 * and attaches the keyName query parameter.
 */
package com.belvarex.api;

import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.SystemParameterVo;

import java.lang.reflect.Type;

class ItemParameterRequest extends JsonRequest<SystemParameterVo> {
	public ItemParameterRequest(int method, String urlSpec,
			ApiCallback<SystemParameterVo> callback) {
		super(method, urlSpec, callback);
	}

	@Override
	protected Type getResponseType() {
		return new ItemParameterTypeToken().getType();
	}
}
