/*
 * Type token for List<UserTaskVo>, read by UserTaskListRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.UserTaskVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserTaskListTypeToken extends TypeToken<List<UserTaskVo>> {
}
