package aga.fdf.grd.os.notify;

import android.content.Context;

/** 获取任务状态的回调 */
public interface TaskCallback {

    /** 任务获取成功 */
    void onResult(Context context, TaskList result);

    /** 任务获取失败 */
    void onFailed(int errorCode);

    /** 任务取消 */
    void onCancel();

}
