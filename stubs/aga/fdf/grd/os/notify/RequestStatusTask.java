/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): loads the ad spots for a TaskCallback. */
package aga.fdf.grd.os.notify;

class RequestStatusTask implements Runnable {

    private final DownloadManager manager;
    private final int kind;
    private final int code;
    private final TaskCallback callback;

    RequestStatusTask(DownloadManager manager, int kind, int code, TaskCallback callback) {
        this.manager = manager;
        this.kind = kind;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void run() {
        TaskList list;
        try {
            list = manager.queryTasks(kind, code);
        } catch (CodedException e) {
            callback.onFailed(e.getErrorCode());
            return;
        } catch (SdkException e) {
            callback.onFailed(-1);
            return;
        }
        callback.onResult(DownloadManager.appContext, list);
    }
}
