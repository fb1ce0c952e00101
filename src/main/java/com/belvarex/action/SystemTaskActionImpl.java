/*
 * Implements HighMoneyTaskApi by building requests with SystemTaskActionApi and queuing them on
 * HttpController. Three methods guard their arguments, and a failed guard never calls the
 * callback. Page errors and an empty task id are only logged, and a missing id on submit is
 * dropped without a log. getQuickTasks has no guard. It uses addToRequestQueue, while the other
 * three add to getRequestQueue() directly.
 */
package com.belvarex.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvarex.service.HighMoneyTaskApi;
import com.belvarex.api.ApiCallback;
import com.belvarex.api.SystemTaskActionApi;
import com.belvarex.api.net.AuthenticatedRequest;
import com.belvarex.api.net.HttpController;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.HighMoneyTaskFormatVo;
import com.belvarex.app.vo.TaskVo;

import java.util.List;

public class SystemTaskActionImpl implements HighMoneyTaskApi {

    private final String logTag = "SystemTaskActionImpl";
    private Context context;
    /**
     * Created in the constructor, and every method builds its request from this one instance.
     */
    private SystemTaskActionApi taskApi;

    public SystemTaskActionImpl(Context ctx) {
        this.context = ctx;
        this.taskApi = new SystemTaskActionApi();
    }

    @Override
    public void getHighMoneyTasks(int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback) {
        // Page 0 is accepted, so pages count from 0. For example, (0, 10) is queued, while (-1,
        // 10) or (0, 0) only log a warning and the callback never fires.
        if (pageIndex >= 0 && pageSize > 0) {
            JsonRequest<List<TaskVo>> res = taskApi.getHighMoneyTasks(pageIndex, pageSize, callback);
            HttpController.getInstance().getRequestQueue().add(res);
        }else{
            Log.w(logTag, "getTaskList: 系统任务页码不对");
        }
    }

    @Override
    public void getHighMoneyTaskFormat(String taskId, ApiCallback<HighMoneyTaskFormatVo> callback) {
        // An empty taskId is only logged. The callback is never invoked.
        if (TextUtils.isEmpty(taskId)) {
            Log.w(logTag, "getTaskList: 系统任务id为空");
        } else {
            JsonRequest<HighMoneyTaskFormatVo> res = taskApi.getHighMoneyTaskData(taskId, callback);
            HttpController.getInstance().getRequestQueue().add(res);
        }
    }

    @Override
    public void submitHighMoneyTask(String userId, String taskId, String data, ApiCallback<String> callback) {
        // userId and taskId are required, but data may be empty. Missing required values
        // drop the call silently, with no log and no callback.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(taskId)) {
            AuthenticatedRequest<String> res = taskApi.submitTaskData(userId, taskId, data, callback);
            HttpController.getInstance().getRequestQueue().add(res);
        }

    }

    @Override
    public void getQuickTasks(int pageIndex, int pageSize, ApiCallback<List<TaskVo>> callback) {
        // pageIndex and pageSize are not validated here.
        JsonRequest<List<TaskVo>> res = taskApi.getTasksByType(pageIndex, pageSize, callback);
        HttpController.getInstance().addToRequestQueue(res);
    }
}
