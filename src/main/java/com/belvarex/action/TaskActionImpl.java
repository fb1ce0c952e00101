/*
 * Implements TaskApi by building task requests with one TaskActionApi and queuing them through
 * HttpController.addToRequestQueue. Guarded methods stop before any request exists and report to a
 * non-null callback. With a null callback the failure is silent. getItemParameter differs: an
 * empty key is only logged. getTasks, getHotTasks, getLookAdTask and completeTask pass their
 * arguments through without checks.
 */
package com.belvarex.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvarex.service.TaskApi;
import com.belvarex.api.ApiCallback;
import com.belvarex.api.ResultCodes;
import com.belvarex.api.TaskActionApi;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.api.net.HttpController;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.LookAdTaskVo;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.app.vo.SystemParameterVo;
import com.belvarex.app.vo.TaskVo;
import com.belvarex.app.vo.UserTaskVo;

import java.util.List;

/**
 * Task queries. Argument errors are reported through the callback when it is non-null:
 * INVALID_ARGUMENT for paging or status problems, INVALID_ID for blank IDs.
 */
public class TaskActionImpl implements TaskApi {

    private Context context;
    /**
     * Starts as null and is replaced in the constructor, so every method on a constructed instance
     * sees a non-null api.
     */
    private TaskActionApi taskApi = null;
    String logTag = "TaskActionImpl";

    public TaskActionImpl(Context ctx) {
        this.context = ctx;
        taskApi = new TaskActionApi();
    }

    /**
     * @param pageIndex 页码
     * @param pageSize 大小
     * @param callback 回调
     */
    @Override
    public void getTasks(int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback) {
        // Unlike getAvailableTasks, a negative pageIndex or a pageSize of zero or less is not
        // rejected and reaches getBoyTaskInfo as given.
        JsonRequest<List<TaskVo>> res = taskApi.getBoyTaskInfo(pageIndex, pageSize, callback);
        HttpController.getInstance().addToRequestQueue(res);
    }

    @Override
    public void getAvailableTasks(int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback) {
        // Both paging branches report the same code and message, so a caller cannot tell a bad
        // index from a bad size. For example, (-1, 10) and (0, 0) give identical INVALID_ARGUMENT
        // failures, while (0, 10) is queued.
        if (pageIndex < 0) {
            if (null!=callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "参数错误");
            }
        } else if (pageSize <= 0) {
            if (null != callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "参数错误");
            }
        } else {
            JsonRequest<List<TaskVo>> res = taskApi.getTaskInfos(pageIndex, pageSize, callback);
            HttpController.getInstance().addToRequestQueue(res);
        }
    }

    /**
     * @param status 任务状态，只能为0或1
     * @param callback 回调
     */
    @Override
    public void getUserTasks(int pageIndex, int pageSize, int status, ApiCallback<List<UserTaskVo>> callback) {
        if (pageIndex < 0) {
            if (null!=callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "参数错误");
            }
        } else if (pageSize <= 0) {
            if (null!=callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "参数错误");
            }
        } else if (status != 0 && status != 1) {
            // Status is checked after paging, so (0, 0, 2) reports the paging error, while (0, 10,
            // 2) reaches this status branch.
            if (null!=callback) {
                callback.onFailure(ResultCodes.INVALID_ARGUMENT, "任务状态不为0或1");
            }
        } else {
            // Only status 0 or 1 gets here. Unlike getAvailableTasks, this uses an
            // AuthenticatedRequest.
            AuthenticatedRequest<List<UserTaskVo>> res = taskApi.getUserTaskInfos(pageIndex, pageSize, status, callback);
            HttpController.getInstance().addToRequestQueue(res);
        }
    }

    @Override
    public void getUserTask(String userId, String taskId, ApiCallback<UserTaskVo> callback) {
        // A null userId or taskId is not rejected. Only a non-null value that is blank after
        // trimming fails, with INVALID_ID.
        if (userId != null && userId.trim().length() <= 0) {
            if (null!=callback) {
                callback.onFailure(ResultCodes.INVALID_ID, "用户ID不正确");
            }
        } else if (taskId != null && taskId.trim().length() <= 0) {
            if (null!=callback) {
                callback.onFailure(ResultCodes.INVALID_ID, "任务ID不正确");
            }
        }
        else {
            // Reached when each id is either null or has non-whitespace text, so a null id is sent
            // as null. For example, ("  ", "t1") fails with the user-id message, while (null,
            // "t1") is queued.
            AuthenticatedRequest<UserTaskVo> res = taskApi.getUserTask(userId,taskId, callback);
            HttpController.getInstance().addToRequestQueue(res);
        }
    }

    @Override
    public void getItemParameter(String keyName, ApiCallback<SystemParameterVo> callback) {
        // An empty keyName is only logged. The callback is not called.
        if (TextUtils.isEmpty(keyName)) {
            Log.e(logTag, "getSystemParam: 参数不能为空");
        } else {
            JsonRequest<SystemParameterVo> res = taskApi.getItemParameter(keyName, callback);
            HttpController.getInstance().addToRequestQueue(res);
        }
    }

    /**
     * @param pageIndex 页码
     * @param pageSize 大小
     * @param callback 回调
     */
    @Override
    public void getHotTasks(int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback) {
        // Same unchecked pass-through as getTasks, so any page values reach getHotTaskInfos.
        JsonRequest<List<TaskVo>> res = taskApi.getHotTaskInfos(pageIndex, pageSize, callback);
        HttpController.getInstance().addToRequestQueue(res);
    }

    @Override
    public void getLookAdTask(String userId, ApiCallback<LookAdTaskVo> callback) {
        // userId goes unchecked into a plain JsonRequest, so a null or empty id is sent as given.
        JsonRequest<LookAdTaskVo> res = taskApi.getLookAdTask(userId, callback);
        HttpController.getInstance().addToRequestQueue(res);
    }

    @Override
    public void completeTask(String userId, ApiCallback<ResponseVo> callback) {
        // Completion goes through getOutchannelTask, and userId is not checked.
        JsonRequest<ResponseVo> res = taskApi.getOutchannelTask(userId,callback);
        HttpController.getInstance().addToRequestQueue(res);
    }
}
