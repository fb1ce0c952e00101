/*
 * Type token for UserAccountVo, read by MyAccountRequest.getResponseType.
 */
package com.belvarex.api;

import com.belvarex.app.vo.UserAccountVo;
import com.google.gson.reflect.TypeToken;

class MyAccountTypeToken extends TypeToken<UserAccountVo> {
}
