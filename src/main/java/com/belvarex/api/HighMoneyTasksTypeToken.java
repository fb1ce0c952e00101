/*
 * TypeToken that keeps the full generic type List<TaskVo>, element type included, for
 * HighMoneyTasksRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.TaskVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HighMoneyTasksTypeToken extends TypeToken<List<TaskVo>> {
	final HighMoneyTasksRequest outer;
	HighMoneyTasksTypeToken (HighMoneyTasksRequest outer){
		this.outer = outer;
	}
}
