/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): loads a page of offers for a TaskListener. */
package aga.fdf.grd.os.notify;

class RequestInfoTask implements Runnable {

    private final DownloadManager manager;
    private final int kind;
    private final int page;
    private final int size;
    private final TaskListener listener;

    RequestInfoTask(DownloadManager manager, int kind, int page, int size, TaskListener listener) {
        this.manager = manager;
        this.kind = kind;
        this.page = page;
        this.size = size;
        this.listener = listener;
    }

    @Override
    public void run() {
        TaskInfoList list;
        try {
            list = new PagedTaskQuery(DownloadManager.appContext, size, 0, kind).load(page);
        } catch (RuntimeException e) {
            listener.onFailed(-1);
            return;
        }
        listener.onResult(DownloadManager.appContext, list);
    }
}
