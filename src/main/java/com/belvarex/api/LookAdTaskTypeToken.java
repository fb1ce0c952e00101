/*
 * Type token for LookAdTaskVo, read by LookAdTaskRequest's response parsing.
 */
package com.belvarex.api;

import com.belvarex.app.vo.LookAdTaskVo;
import com.google.gson.reflect.TypeToken;

class LookAdTaskTypeToken extends TypeToken<LookAdTaskVo> {
}
