/*
 * TypeToken giving ErrorVo, which ApiCallback uses to parse error bodies.
 */
package com.belvarex.api;

import com.belvarex.app.vo.ErrorVo;
import com.google.gson.reflect.TypeToken;

class ErrorTypeToken extends TypeToken<ErrorVo> {
	final ApiCallback outer;
	ErrorTypeToken (ApiCallback outer){
		this.outer = outer;
	}
}
