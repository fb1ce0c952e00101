package com.belvarex.api;

import com.belvarex.app.vo.UserVo;
import com.google.gson.c.a;

/**
 * Fixes UserVo as a superclass type argument, which survives erasure.
 */
class RegisterCompleteTypeToken extends a<UserVo> {
}
