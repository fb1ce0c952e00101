/*
 * Captures List<BannerMsgVo> as a Gson type token, so the element type survives, and keeps its
 * request.
 */
package com.belvarex.api;

import com.belvarex.app.vo.BannerMsgVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BannerSortTypeToken extends TypeToken<List<BannerMsgVo>> {

	final BannerSortRequest request;

	BannerSortTypeToken(BannerSortRequest request) {
		this.request = request;
	}

}
