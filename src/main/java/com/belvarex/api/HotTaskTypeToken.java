/*
 * Type token for List<TaskVo>, read by HotTaskInfoRequest's response parsing.
 */
package com.belvarex.api;

import com.belvarex.app.vo.TaskVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HotTaskTypeToken extends TypeToken<List<TaskVo>> {
}
