package com.belvarex.api;

import com.android.volley.Request;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.AnnouncementVo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告列表
 */
public class AnnouncementListRequest extends
		JsonRequest<List<AnnouncementVo>> {

	public AnnouncementListRequest(Integer pageIndex, Integer pageSize,
			ApiCallback<List<AnnouncementVo>> callback) {
		// Method code and path are fixed here, unlike the other request classes, where the caller
		// supplies them.
		super(Request.Method.GET, "/announcements", callback);

		// The query parameters are built in the constructor, so a null paging value fails at
		// construction with NullPointerException.
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", pageIndex.toString());
		params.put("pageSize", pageSize.toString());

		this.setQueryParams(params);
	}

	@Override
	protected Type getResponseType() {
		return new AnnouncementListTypeToken().getType();
	}
}
