/*
 * Gson TypeToken subclass whose getType() gives DownUserMoneyVo for DownUserMoneyRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.DownUserMoneyVo;
import com.google.gson.reflect.TypeToken;

class DownUserMoneyTypeToken extends TypeToken<DownUserMoneyVo> {
	final DownUserMoneyRequest outer;
	DownUserMoneyTypeToken (DownUserMoneyRequest outer){
		this.outer = outer;
	}
}
