/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the download engine. No file is
 * fetched: a download of the offer's size runs in four timed steps, and its events reach the
 * added listeners (an offer with no URL fails). */
package aga.fdf.grd.base.core.download;

import aga.fdf.grd.base.core.download.cache.DownloadCache;
import aga.fdf.grd.base.core.service.event.TaskEventListener;
import aga.fdf.grd.base.lib.net.download.listener.DownloadListener;
import aga.fdf.grd.base.lib.net.download.request.DownloadRequest;
import aga.fdf.grd.base.util.TaskExecutor;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadEngine {

    private static final int STEPS = 4;
    private static DownloadEngine instance;

    private final Context context;
    private final List<DownloadListener> downloadListeners = new CopyOnWriteArrayList<>();
    private final List<TaskEventListener> taskListeners = new CopyOnWriteArrayList<>();

    private DownloadEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadEngine getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadEngine(context);
        }
        return instance;
    }

    public void addListener(DownloadListener listener) {
        if (!downloadListeners.contains(listener)) downloadListeners.add(listener);
    }

    public void addListener(TaskEventListener listener) {
        if (!taskListeners.contains(listener)) taskListeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        downloadListeners.remove(listener);
    }

    public void removeListener(TaskEventListener listener) {
        taskListeners.remove(listener);
    }

    /** Runs the download on a worker thread. */
    public void start(final DownloadRequest request, final String placementId) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(request, placementId);
            }
        });
    }

    private void download(DownloadRequest request, String placementId) {
        for (DownloadListener l : downloadListeners) l.onPending(request);
        if (request.getUrl() == null || request.getUrl().length() == 0) {
            for (DownloadListener l : downloadListeners) l.onFailed(request.getUrl(), request);
            return;
        }
        for (DownloadListener l : downloadListeners) l.onStarted(request);
        long size = request.getFileSize();
        long done = 0;
        for (int step = 1; step <= STEPS; step++) {
            long begin = System.nanoTime();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            long chunk = step == STEPS ? size - done : size / STEPS;
            done += chunk;
            long millis = Math.max(1, (System.nanoTime() - begin) / 1000000);
            int rate = size == 0 ? 100 : (int) (done * 100 / size);
            for (DownloadListener l : downloadListeners) {
                l.onProgress(request, size, done, rate);
                l.onProgressWithSpeed(request, size, done, rate, chunk, millis);
            }
        }
        DownloadCache.getInstance(context).put(request.getUrl(), done);
        for (DownloadListener l : downloadListeners) l.onCompleted(request);
        for (TaskEventListener l : taskListeners) l.onFinished(placementId, request);
    }
}
