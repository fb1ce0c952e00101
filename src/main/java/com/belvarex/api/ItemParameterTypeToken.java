/*
 * Gives Gson the SystemParameterVo type for ItemParameterRequest replies.
 */
package com.belvarex.api;

import com.belvarex.app.vo.SystemParameterVo;
import com.google.gson.reflect.TypeToken;

class ItemParameterTypeToken extends TypeToken<SystemParameterVo> {
}
