/*
 * GET request for one page of banners. The page index and size go to setQueryParams, and the reply
 * is typed as a list of BannerMsgVo through BannerSortTypeToken.
 */
package com.belvarex.api;

import com.android.volley.Request;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.BannerMsgVo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerSortRequest extends JsonRequest <List<BannerMsgVo>> {

	/**
	 * page and counts must be non-null, since toString on null throws. Both are passed to
	 * setQueryParams, not put in a body.
	 */
	public BannerSortRequest(Integer page,Integer counts,ApiCallback<List<BannerMsgVo>> callback) {
		super(Request.Method.GET, HttpUtil.BANNER_SORT_PATH, callback);
		Map<String, String> params = new HashMap<String, String>();
		// Example: page 2 and counts 10 give the parameters pageIndex 2 and pageSize 10.
		params.put("pageIndex",page.toString());
		params.put("pageSize", counts.toString());
		setQueryParams(params);
	}
	@Override
	protected Type getResponseType() {
		return new BannerSortTypeToken(this).getType();
	}

}
