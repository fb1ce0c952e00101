/*
 * TypeToken that keeps the full generic type List<SystemParameterVo>, element type included, for
 * SystemParameterRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.SystemParameterVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SystemParameterTypeToken extends TypeToken<List<SystemParameterVo>> {
	final SystemParameterRequest outer;
	SystemParameterTypeToken (SystemParameterRequest outer){
		this.outer = outer;
	}
}
