/*
 * JsonRequest typed as List<SystemParameterVo> through SystemParameterTypeToken; the BillApi
 * passed in is held as outer.
 */
package com.belvarex.api;

import com.belvarex.app.vo.SystemParameterVo;
import com.belvarex.api.net.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

class SystemParameterRequest extends JsonRequest<List<SystemParameterVo>>{
	final BillApi outer;
	SystemParameterRequest(BillApi outer, int method, String url, ApiCallback callback) {
    super(method, url, callback);
    this.outer=outer;
  }
	
	@Override
	protected Type getResponseType() {
		return new SystemParameterTypeToken(this).getType();
	}


}
