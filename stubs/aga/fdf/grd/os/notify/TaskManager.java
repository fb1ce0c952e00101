/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): starts an offer's download in the
 * download engine, tagged with its task. */
package aga.fdf.grd.os.notify;

import aga.fdf.grd.base.core.download.DownloadEngine;
import aga.fdf.grd.base.core.model.task.BaseTask;
import aga.fdf.grd.base.lib.net.download.request.DownloadRequest;

import android.app.Activity;
import android.content.Context;

class TaskManager {

    private static TaskManager instance;

    private final Context context;

    private TaskManager(Context context) {
        this.context = context;
    }

    static synchronized TaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new TaskManager(context);
        }
        return instance;
    }

    void execute(Activity activity, TaskDetail detail, AdEventListener listener) {
        DownloadRequest request = new DownloadRequest(detail.getUrl(), detail.getFileSize());
        request.setTag(-1, new BaseTask(detail));
        DownloadEngine.getInstance(context).start(request, String.valueOf(detail.getId()));
    }
}
