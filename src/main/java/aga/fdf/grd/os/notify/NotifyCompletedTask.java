/*
 * Runnable that EventDispatcher posts to the main thread to deliver one onCompleted call for one
 * task id to one listener.
 */
package aga.fdf.grd.os.notify;

class NotifyCompletedTask implements Runnable {

    final EventDispatcher owner;
    final TaskStatusListener listener;
    final int taskId;

    NotifyCompletedTask(EventDispatcher owner, TaskStatusListener listener, int taskId) {
        this.owner = owner;
        this.listener = listener;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        listener.onCompleted(taskId);
    }

}
