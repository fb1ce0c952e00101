/*
 * Task calls that never return a value: each method starts a request and later hands its result,
 * or a failure code and text, to the given ApiCallback. List calls are paged by an index and a
 * page size, and getUserTasks also filters by a status number. The ad-watching task is read per
 * user with getLookAdTask and closed with completeTask. Single settings come from getItemParameter
 * by key name.
 */
package com.belvarex.service;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.LookAdTaskVo;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.app.vo.SystemParameterVo;
import com.belvarex.app.vo.TaskVo;
import com.belvarex.app.vo.UserTaskVo;
import java.util.List;

/**
 * 任务
 */
public interface TaskApi {
    void getTasks(int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback);

    void getAvailableTasks(int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback);

    void getUserTasks(int pageIndex, int pageSize, int status, ApiCallback<List<UserTaskVo>> callback);

    void getUserTask(String userId, String taskId, ApiCallback<UserTaskVo> callback);

    void getItemParameter(String keyName, ApiCallback<SystemParameterVo> callback);

    void getHotTasks(int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback);

    /**
     * Only a user id is passed, so the task returned is chosen from that user's state.
     */
    void getLookAdTask(String userId, ApiCallback<LookAdTaskVo> callback);

    void completeTask(String userId, ApiCallback<ResponseVo> callback);
}
