/*
 * Parses the password-change reply as one ResponseVo object.
 */
package com.belvarex.api;

import com.belvarex.app.vo.ResponseVo;
import com.google.gson.reflect.TypeToken;

class ChangePasswordTypeToken extends TypeToken<ResponseVo> {
}
