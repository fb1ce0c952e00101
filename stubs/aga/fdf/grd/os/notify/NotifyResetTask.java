/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): delivers onReset for one listener
 * when posted to the main thread. */
package aga.fdf.grd.os.notify;

class NotifyResetTask implements Runnable {

    final EventDispatcher owner;
    final TaskStatusListener listener;
    final int taskId;

    NotifyResetTask(EventDispatcher owner, TaskStatusListener listener, int taskId) {
        this.owner = owner;
        this.listener = listener;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        listener.onReset(taskId);
    }
}
