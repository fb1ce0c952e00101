/*
 * TypeToken subclass whose getType() gives ResponseVo for SignGoRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.ResponseVo;
import com.google.gson.reflect.TypeToken;

class SignGoTypeToken extends TypeToken<ResponseVo> {
	final SignGoRequest outer;
	SignGoTypeToken (SignGoRequest outer){
		this.outer = outer;
	}
}
