/*
 * TypeToken that keeps the full generic type List<GiftLogVo>, element type included, for
 * GiftListRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.GiftLogVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GiftListTypeToken extends TypeToken<List<GiftLogVo>> {
	final GiftListRequest outer;
	GiftListTypeToken (GiftListRequest outer){
		this.outer = outer;
	}
}
