/*
 * Lists high money tasks and quick tasks page by page, fetches one task's format by id, and
 * submits a user's data for a task; the submit result arrives as a plain string.
 */
package com.belvarex.service;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.HighMoneyTaskFormatVo;
import com.belvarex.app.vo.TaskVo;
import java.util.List;

/**
 * 高额任务
 */
public interface HighMoneyTaskApi {
    void getHighMoneyTasks(int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback);

    void getHighMoneyTaskFormat(String taskId, ApiCallback<HighMoneyTaskFormatVo> callback);

    void submitHighMoneyTask(String userId, String taskId, String data, ApiCallback<String> callback);

    void getQuickTasks(int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback);
}
