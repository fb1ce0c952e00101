/*
 * Runnable that carries one progress event from another thread to the main thread and delivers it
 * to one listener.
 */
package aga.fdf.grd.os.notify;

class NotifyProgressTask implements Runnable {
    final EventDispatcher owner;
    final TaskStatusListener listener;
    final int taskId;
    final long fileSize;
    final long downloadedSize;
    final int rate;
    final long intervalSize;
    final long intervalTime;

    NotifyProgressTask(EventDispatcher owner, TaskStatusListener listener, int taskId,
                       long fileSize, long downloadedSize, int rate, long intervalSize,
                       long intervalTime) {
        this.owner = owner;
        this.listener = listener;
        this.taskId = taskId;
        this.fileSize = fileSize;
        this.downloadedSize = downloadedSize;
        this.rate = rate;
        this.intervalSize = intervalSize;
        this.intervalTime = intervalTime;
    }

    @Override
    public void run() {
        // The speed is computed here when the task runs: intervalSize 3000 over intervalTime 1500
        // gives 3000 * 1000 / 1500 = 2000, and an intervalTime of 0 gives 0.
        listener.onProgress(taskId, fileSize, downloadedSize, rate,
                intervalTime == 0 ? 0 : intervalSize * 1000 / intervalTime);
    }
}
