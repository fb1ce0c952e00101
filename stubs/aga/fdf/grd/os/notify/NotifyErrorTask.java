/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): delivers onError for one listener
 * when posted to the main thread. */
package aga.fdf.grd.os.notify;

class NotifyErrorTask implements Runnable {

    final EventDispatcher owner;
    final TaskStatusListener listener;
    final int taskId;

    NotifyErrorTask(EventDispatcher owner, TaskStatusListener listener, int taskId) {
        this.owner = owner;
        this.listener = listener;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        listener.onError(taskId);
    }
}
