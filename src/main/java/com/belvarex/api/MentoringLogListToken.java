/*
 * TypeToken that keeps the full generic type List<MentoringLogVo>; the DownUsersBillRequest that
 * creates it is held as owner.
 */
package com.belvarex.api;

import com.belvarex.app.vo.MentoringLogVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MentoringLogListToken extends TypeToken<List<MentoringLogVo>> {
	final DownUsersBillRequest owner;
	MentoringLogListToken (DownUsersBillRequest owner){
		this.owner = owner;
	}
}
