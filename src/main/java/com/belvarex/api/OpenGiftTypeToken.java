/*
 * TypeToken subclass whose getType() gives ResponseVo for OpenGiftRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.ResponseVo;
import com.google.gson.reflect.TypeToken;

class OpenGiftTypeToken extends TypeToken<ResponseVo> {
	final OpenGiftRequest outer;
	OpenGiftTypeToken (OpenGiftRequest outer){
		this.outer = outer;
	}
}
