/*
 * Type token for OauthVo, read by RegisterRequest to parse replies.
 */
package com.belvarex.api;

import com.belvarex.api.vo.OauthVo;
import com.google.gson.reflect.TypeToken;

class RegisterTypeToken extends TypeToken<OauthVo> {
}
