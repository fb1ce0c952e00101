package com.belvarex.api;

import com.belvarex.app.vo.TaskVo;
import com.google.gson.c.a;

import java.util.List;

/**
 * Fixes List<TaskVo> as a superclass type argument, which survives erasure.
 */
class TaskListTypeToken extends a<List<TaskVo>> {
}
