package com.belvarex.api;

import com.belvarex.app.vo.TaskVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Pins List<TaskVo> as a superclass type argument kept after erasure.
 */
class TaskInfosTypeToken extends TypeToken<List<TaskVo>> {
}
