/*
 * JsonRequest typed as HighMoneyTaskFormatVo; SystemTaskActionApi.getHighMoneyTaskData builds it
 * as a GET to /high_money_task_data with taskId and userId queries.
 */
package com.belvarex.api;

import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.HighMoneyTaskFormatVo;

import java.lang.reflect.Type;

class HighMoneyTaskDataRequest extends JsonRequest<HighMoneyTaskFormatVo> {
	final SystemTaskActionApi outer;
	HighMoneyTaskDataRequest(SystemTaskActionApi outer, int method, String url,
			ApiCallback callback) {
		super(method, url, callback);
		this.outer=outer;
	}

	@Override
	protected Type getResponseType() {
		return new HighMoneyTaskDataTypeToken(this).getType();
	}

}
