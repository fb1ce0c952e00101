/*
 * TypeToken subclass whose getType() gives SigngoScheduleVo for SignScheduleRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.SigngoScheduleVo;
import com.google.gson.reflect.TypeToken;

class SignScheduleTypeToken extends TypeToken<SigngoScheduleVo> {
	final SignScheduleRequest outer;
	SignScheduleTypeToken (SignScheduleRequest outer){
		this.outer = outer;
	}
}
