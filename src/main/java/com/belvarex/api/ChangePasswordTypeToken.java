package com.belvarex.api;

import com.belvarex.app.vo.ResponseVo;
import com.google.gson.c.a;

/**
 * Fixes ResponseVo as a superclass type argument, which survives erasure.
 */
class ChangePasswordTypeToken extends a<ResponseVo> {
}
