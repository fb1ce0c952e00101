/*
 * Defines the callback contract for per-task status. Every method takes the task id, so one
 * listener can follow several tasks. Listeners are added and removed through DownloadManager.
 */
package aga.fdf.grd.os.notify;

/** 下载任务状态监听 */
public interface TaskStatusListener {

    /**
     * EventDispatcher delivers every callback on the main thread.
     */
    void onCompleted(int taskId);

    /**
     * 任务进度
     * @param speed 区间数据量乘以1000后除以区间时长
     */
    void onProgress(int taskId, long fileSize, long downloadedSize, int rate, long speed);

    void onStarted(int taskId);

    void onReset(int taskId);

    void onError(int taskId);

}
