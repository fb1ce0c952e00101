/*
 * Receives download and task callbacks, maps each request to an integer task id, records a
 * per-task state number and forwards the event to every non-null listener in ListenerRegistry. The
 * id comes from the BaseTask stored as tag -1 on the request; a missing or unconvertible id
 * becomes 0 and the event is dropped. States written are 1 on start or resume, 2 on progress and
 * completion, and 0 on stop or reset, while failure leaves the state as it was. Every Throwable
 * inside a handler is swallowed, so a listener that throws when called directly stops delivery to
 * the listeners after it in that pass.
 */
package aga.fdf.grd.os.notify;

import aga.fdf.grd.base.core.model.task.BaseTask;
import aga.fdf.grd.base.core.service.event.TaskEventListener;
import aga.fdf.grd.base.lib.net.download.listener.DownloadListener;
import aga.fdf.grd.base.lib.net.download.request.DownloadRequest;
import aga.fdf.grd.base.lib.net.download.result.DownloadResult;
import aga.fdf.grd.base.lib.thread.MainThread;

import android.util.SparseIntArray;

import java.util.List;

/**
 * 事件分发器，将下载状态事件转发给已注册的监听
 */
class EventDispatcher implements DownloadListener, TaskEventListener {

    /**
     * Created by the first getInstance() call and then returned to every later caller.
     */
    private static EventDispatcher instance;
    /**
     * Maps task id to the last state number written; SparseIntArray keeps int keys and values
     * without boxing.
     */
    private SparseIntArray stateMap = new SparseIntArray();

    private EventDispatcher() {}

    static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    /**
     * Returns 0 when the tag is absent, is not a BaseTask, has no info, or its id cannot be
     * converted, because every exception is caught; callers treat 0 as no task.
     */
    private int extractTaskId(DownloadRequest request) {
        try {
            BaseTask baseTask =
                    (BaseTask) request.getTag(-1);
            if (baseTask != null) {
                return Integer.valueOf(baseTask.getInfo().getId());
            }
        } catch (Throwable ignored) {}
        return 0;
    }

    void setState(int taskId, int state) {
        stateMap.put(taskId, state);
    }

    /**
     * Returns defaultValue only for ids never written; after a stop or reset the stored value is
     * 0, not the default.
     */
    int getState(int taskId, int defaultValue) {
        return stateMap.get(taskId, defaultValue);
    }

    // ---------------------------------------------------------------------------------------------
    // 所有事件监听接口委托实现
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onPending(DownloadRequest request) {}

    @Override
    public void onProgress(DownloadRequest request, long fileSize, long downloadedSize,
            int rate) {}

    @Override
    public void onFinished(String placementId, DownloadRequest request) {}

    @Override
    public void onStarted(DownloadRequest request) {
        if (request == null) {
            return;
        }
        try {
            final int taskId = extractTaskId(request);
            if (taskId == 0) {
                return;
            }
            // The state is recorded before listeners are looked up, so it is kept even when no
            // listener is registered.
            setState(taskId, 1);
            List listeners = ListenerRegistry.getInstance().getListeners();
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (int i = 0; i < listeners.size(); i++) {
                // Elements are cast to TaskStatusListener; an element of another type throws, and
                // the catch below ends the loop silently.
                TaskStatusListener listener = (TaskStatusListener) listeners.get(i);
                if (listener == null) {
                    continue;
                }
                // Listeners on the main thread are called directly and others get a posted task,
                // so TaskStatusListener callbacks always run on the main thread.
                if (MainThread.isMainThread()) {
                    listener.onStarted(taskId);
                } else {
                    MainThread.getInstance().post(new NotifyStartedTask(this, listener, taskId));
                }
            }
        } catch (Throwable ignored) {}
    }

    /**
     * A resumed download is reported to listeners as onStarted and stores the same state 1.
     */
    @Override
    public void onResumed(DownloadRequest request) {
        onStarted(request);
    }

    @Override
    public void onProgressWithSpeed(DownloadRequest request, long fileSize,
            long downloadedSize, int rate, long intervalSize, long intervalTime) {
        if (request == null) {
            return;
        }
        try {
            final int taskId = extractTaskId(request);
            if (taskId == 0) {
                return;
            }
            // Progress and completion both store 2.
            setState(taskId, 2);
            List listeners = ListenerRegistry.getInstance().getListeners();
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (int i = 0; i < listeners.size(); i++) {
                TaskStatusListener listener = (TaskStatusListener) listeners.get(i);
                if (listener == null) {
                    continue;
                }
                if (MainThread.isMainThread()) {
                    // Multiplying before dividing keeps precision: intervalSize 512000 over
                    // intervalTime 2000 gives 1000L * 512000 / 2000 = 256000. The 1000L keeps the
                    // product in long. An interval of no time gives a speed of 0.
                    listener.onProgress(taskId, fileSize, downloadedSize, rate,
                            intervalTime == 0 ? 0 : 1000L * intervalSize / intervalTime);
                } else {
                    // Only the raw interval values are posted; NotifyProgressTask computes the
                    // speed when it runs.
                    MainThread.getInstance().post(new NotifyProgressTask(this, listener, taskId, fileSize,
                            downloadedSize, rate, intervalSize, intervalTime));
                }
            }
        } catch (Throwable ignored) {}
    }

    @Override
    public void onCompleted(DownloadRequest request) {
        if (request == null) {
            return;
        }
        try {
            final int taskId = extractTaskId(request);
            if (taskId == 0) {
                return;
            }
            setState(taskId, 2);
            List listeners = ListenerRegistry.getInstance().getListeners();
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            for (int i = 0; i < listeners.size(); i++) {
                TaskStatusListener listener = (TaskStatusListener) listeners.get(i);
                if (listener == null) {
                    continue;
                }
                if (MainThread.isMainThread()) {
                    listener.onCompleted(taskId);
                } else {
                    MainThread.getInstance().post(new NotifyCompletedTask(this, listener, taskId));
                }
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Failure sends onError but leaves the stored state unchanged, and listeners are fetched
     * before the id is extracted, the reverse of the other handlers.
     */
    @Override
    public void onFailed(String url, DownloadRequest request) {
        // 错误回调
        if (request == null) {
            return;
        }
        try {
            List listeners = ListenerRegistry.getInstance().getListeners();
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            final int taskId = extractTaskId(request);
            if (taskId == 0) {
                return;
            }
            for (int i = 0; i < listeners.size(); i++) {
                TaskStatusListener listener = (TaskStatusListener) listeners.get(i);
                if (listener == null) {
                    continue;
                }
                if (MainThread.isMainThread()) {
                    listener.onError(taskId);
                } else {
                    MainThread.getInstance().post(new NotifyErrorTask(this, listener, taskId));
                }
            }
        } catch (Throwable ignored) {}
    }

    @Override
    public void onStopped(DownloadRequest task,
            DownloadResult result) {
        if (task == null) {
            return;
        }
        try {
            final int taskId = extractTaskId(task);
            if (taskId == 0) {
                return;
            }
            // A stopped download is handled as a reset: state 0 and onReset to each listener.
            resetTask(taskId);
        } catch (Throwable ignored) {}
    }

    /**
     * Public entry that stores state 0 and sends onReset; id 0 is ignored, the same value
     * extractTaskId returns for an unknown task.
     */
    public void resetTask(int taskId) {
        if (taskId == 0) {
            return;
        }
        // 清除当前状态
        try {
            stateMap.put(taskId, 0);
            List listeners =
                    ListenerRegistry.getInstance().getListeners();
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            // 依次通知
            for (int i = 0; i < listeners.size(); i++) {
                TaskStatusListener listener = (TaskStatusListener) listeners.get(i);
                if (listener == null) {
                    continue;
                }
                if (MainThread.isMainThread()) {
                    listener.onReset(taskId);
                } else {
                    MainThread.getInstance().post(new NotifyResetTask(this, listener, taskId));
                }
            }
        } catch (Throwable ignored) {}
    }
}
