/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): loads an offer's detail for an ActionListener. */
package aga.fdf.grd.os.notify;

class RequestDetailTask implements Runnable {

    private final DownloadManager manager;
    private final TaskInfo info;
    private final ActionListener listener;

    RequestDetailTask(DownloadManager manager, TaskInfo info, ActionListener listener) {
        this.manager = manager;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        TaskDetail detail;
        try {
            detail = manager.createTask(info);
        } catch (SdkException e) {
            listener.onFailed(-1);
            return;
        }
        listener.onResult(DownloadManager.appContext, detail);
    }
}
