/*
 * TypeToken subclass whose getType() gives FeedBackVo, the response type of FeedBackRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.FeedBackVo;
import com.google.gson.reflect.TypeToken;

class FeedBackTypeToken extends TypeToken<FeedBackVo> {
	final FeedBackRequest outer;
	FeedBackTypeToken (FeedBackRequest outer){
		this.outer = outer;
	}
}
