/*
 * Gson TypeToken subclass whose getType() gives HighMoneyTaskFormatVo, the response type of
 * HighMoneyTaskDataRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.HighMoneyTaskFormatVo;
import com.google.gson.reflect.TypeToken;

class HighMoneyTaskDataTypeToken extends TypeToken<HighMoneyTaskFormatVo> {
	final HighMoneyTaskDataRequest outer;
	HighMoneyTaskDataTypeToken (HighMoneyTaskDataRequest outer){
		this.outer = outer;
	}
}
