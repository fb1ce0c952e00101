/*
 * Type token for UserVo, used to parse registration-complete replies.
 */
package com.belvarex.api;

import com.belvarex.app.vo.UserVo;
import com.google.gson.reflect.TypeToken;

class RegisterCompleteTypeToken extends TypeToken<UserVo> {
}
