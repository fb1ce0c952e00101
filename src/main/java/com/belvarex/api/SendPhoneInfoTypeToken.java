/*
 * TypeToken subclass whose getType() gives ResponseVo for SendPhoneInfoRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.ResponseVo;
import com.google.gson.reflect.TypeToken;

class SendPhoneInfoTypeToken extends TypeToken<ResponseVo> {
	final SendPhoneInfoRequest outer;
	SendPhoneInfoTypeToken (SendPhoneInfoRequest outer){
		this.outer = outer;
	}
}
