/*
 * TypeToken that keeps the full generic type List<GiftLogVo> for GiftLogRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.GiftLogVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GiftLogTypeToken extends TypeToken<List<GiftLogVo>> {
	final GiftLogRequest outer;
	GiftLogTypeToken (GiftLogRequest outer){
		this.outer = outer;
	}
}
