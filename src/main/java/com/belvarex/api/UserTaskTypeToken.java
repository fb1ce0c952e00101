/*
 * Type token for UserTaskVo, read by UserTaskRequest's parsing.
 */
package com.belvarex.api;

import com.belvarex.app.vo.UserTaskVo;
import com.google.gson.reflect.TypeToken;

class UserTaskTypeToken extends TypeToken<UserTaskVo> {
}
