/*
 * Plain JsonRequest parsing one LookAdTaskVo; TaskActionApi.getLookAdTask creates it as a GET on a
 * path from HttpUtil.
 */
package com.belvarex.api;

import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.LookAdTaskVo;

import java.lang.reflect.Type;

class LookAdTaskRequest extends JsonRequest<LookAdTaskVo> {
	public LookAdTaskRequest(int method, String urlSpec,
			ApiCallback<LookAdTaskVo> callback) {
		super(method, urlSpec, callback);
	}

	@Override
	protected Type getResponseType() {
		return new LookAdTaskTypeToken().getType();
	}
}
