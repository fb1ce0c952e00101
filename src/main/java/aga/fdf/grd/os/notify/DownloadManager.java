/*
 * Fronts the download SDK as one process-wide object that keeps the application context in a
 * static field and passes it to the engine, cache, monitor and helper classes. init() registers
 * receivers, adds EventDispatcher to DownloadEngine under both listener interfaces, registers this
 * object for remote settings and then starts MonitorService. destroy() undoes these steps in three
 * guarded groups and also clears the download cache. Query methods either run a query object on
 * the caller's thread (createSession, queryTasks) or queue a task on TaskExecutor that reports
 * through a listener. Launch methods all end in TaskManager.execute.
 */
package aga.fdf.grd.os.notify;

import aga.fdf.grd.base.core.download.DownloadEngine;
import aga.fdf.grd.base.core.download.cache.DownloadCache;
import aga.fdf.grd.base.core.service.config.remote.setting.SettingDispatcher;
import aga.fdf.grd.base.core.service.config.remote.setting.SettingListener;
import aga.fdf.grd.base.core.service.event.TaskEventListener;
import aga.fdf.grd.base.core.service.monitor.MonitorService;
import aga.fdf.grd.base.core.system.LogConfig;
import aga.fdf.grd.base.core.system.ProcessInfo;
import aga.fdf.grd.base.core.system.service.ServiceHelper;
import aga.fdf.grd.base.core.system.service.binder.BinderRegistry;
import aga.fdf.grd.base.lib.net.download.listener.DownloadListener;
import aga.fdf.grd.base.util.TaskExecutor;
import aga.fdf.grd.base.util.log.Logger;
import aga.fdf.grd.os.cache.CacheCleaner;
import aga.fdf.grd.os.config.FeatureCheck;
import aga.fdf.grd.os.event.receiver.Receivers;
import aga.fdf.grd.os.notify.check.InitCheck;
import aga.fdf.grd.os.notify.res.Strings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DownloadManager implements SettingListener {

    /**
     * Task status codes as plain ints. The values jump from 4 to 6, so code must not treat them as
     * a contiguous range.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_COMPLETED = 4;
    public static final int STATUS_FAILED = 6;

    /**
     * 应用上下文
     */
    static Context appContext;

    /**
     * Created lazily by getInstance under the class lock. Only getInstance assigns it, so it is
     * never reset, not even by destroy().
     */
    private static DownloadManager instance;

    /**
     * Created lazily by registerService and kept so that destroy() unregisters that same binder.
     */
    private ServiceBinder serviceBinder = null;

    /**
     * 构造函数
     */
    private DownloadManager(Context context) {
        // Keeps the application context so the static field never holds an Activity.
        appContext = context.getApplicationContext();
        // Registered here and again in init(); destroy() unregisters once.
        SettingDispatcher.getInstance().register(this);
    }

    /**
     * 获取单例
     */
    public static synchronized DownloadManager getInstance(Context context) {
        // Checked before the singleton test, so a null context throws even after the instance
        // exists.
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
        // Later calls return the first instance and ignore their own context.
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * 创建一个任务
     */
    public TaskDetail createTask(TaskInfo info) throws SdkException {
        // Passes the application context and info to TaskFactory, and any SdkException reaches the
        // caller unchanged.
        return TaskFactory.create(appContext, info);
    }

    /**
     * 创建一组任务，加载第0页。
     */
    public TaskInfoList createSession(int taskKind, int taskCount, int taskId) {
        // Always loads page 0. Note the constructor's argument order differs from this method's:
        // taskKind goes last.
        PagedTaskQuery task = new PagedTaskQuery(appContext, taskCount, taskId, taskKind);
        return task.load(0);
    }

    /** queryTasks */
    public TaskList queryTasks(int taskKind, int securityCode)
            throws CodedException, SdkException {
        // Verification runs first, on the caller's thread.
        InitCheck.verify(appContext);
        // A new TaskQuery is built on every call. Its result and its exceptions go straight back
        // to the caller.
        TaskQuery tasks = new TaskQuery(appContext,
                taskKind,
                securityCode);
        return tasks.execute();
    }

    /**
     * 初始化
     */
    public void init() {
        // Registration failures are swallowed, so setup may end part-way done; the monitor below
        // still starts.
        try {
            // Receivers go first. If this throws, the listener and setting registrations below are
            // skipped as well.
            Receivers.register(appContext);
            // EventDispatcher is added once per listener interface it implements; destroy()
            // removes it the same way.
            DownloadEngine.getInstance(appContext).addListener((DownloadListener) EventDispatcher.getInstance());
            DownloadEngine.getInstance(appContext).addListener((TaskEventListener) EventDispatcher.getInstance());
            // If an earlier line in this block throws, this line is skipped, but the registration
            // made in the constructor still stands.
            SettingDispatcher.getInstance().register(this);
        } catch (Throwable ignored) {}
        // A separate try block, so a registration failure does not stop the monitor service from
        // starting.
        try {
            MonitorService.start(appContext);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 获取下载任务请求
     */
    public void requestInfo(final int taskKind, final int taskCount, final int requestType,
            final TaskListener taskListener) {
        // A null listener only logs a warning: nothing is queued and nothing throws.
        if (taskListener == null) {
            Logger.warn(Strings.infoListenerMessage());
        } else {
            // Nothing is returned here. Results reach taskListener through RequestInfoTask, which
            // also holds a reference to this manager.
            TaskExecutor.execute(new RequestInfoTask(this, taskKind, taskCount, requestType,
                    taskListener));
        }
    }

    /**
     * 获取下载任务的状态
     */
    public void requestStatus(int taskKind, int taskCount,
            TaskCallback taskCallback) {
        if (taskCallback == null) {
            Logger.warn(Strings.statusCallbackMessage());
        } else {
            // Follows the same pattern as requestInfo: a null callback only gets a warning, and
            // otherwise a RequestStatusTask is queued.
            TaskExecutor.execute(new RequestStatusTask(this, taskKind, taskCount, taskCallback));
        }
    }

    /**
     * 拉取下载任务内容
     */
    public void requestDetail(final TaskInfo taskInfo,
            final ActionListener requestListener) {
        if (requestListener == null) {
            Logger.warn(Strings.detailListenerMessage());
        } else {
            // Only the listener is checked. taskInfo goes to RequestDetailTask as given.
            TaskExecutor.execute(new RequestDetailTask(this, taskInfo, requestListener));
        }
    }

    // -------------------------------------------------------------------------
    // 回调监听相关
    // -------------------------------------------------------------------------

    /**
     * 添加下载任务回调监听
     * @param listener 任务状态监听。
     */
    public void addListener(TaskStatusListener listener) {
        // Failures are swallowed, so the caller is not told whether the listener was added.
        try {
            ListenerRegistry.getInstance().add(listener);
        } catch (Throwable ignored) {}
    }

    /** 启动下载请求，无任务状态回调。*/
    public void launchRequest(Activity activity, TaskDetail taskInfo) {
        // Passes a null listener, which launchRequestWithListener forwards to TaskManager
        // unchanged.
        launchRequestWithListener(activity, taskInfo, null);
    }

    /**
     * 启动下载请求，指定任务状态回调。
     * @param activity 活动
     * @param taskInfo 下载任务
     * @param adEventListener 监听回调
     */
    public void launchRequestWithListener(Activity activity,
            TaskDetail taskInfo, AdEventListener adEventListener) {
        // Every launch variant ends here. TaskManager is fetched with the application context,
        // while the Activity is passed through for the launch itself.
        TaskManager.getInstance(appContext).execute(activity, taskInfo, adEventListener);
    }

    /** 启动任务，无任务状态回调。*/
    public void launchPlacement(Activity activity, TaskInfo info) {
        // Each call wraps the info in a new TaskDetail.
        TaskDetail taskDetail = new TaskDetail(info);
        launchRequestWithListener(activity, taskDetail, null);
    }

    /**
     * 启动任务，指定任务状态回调。
     * @param activity 活动
     * @param taskInfo 下载任务
     * @param adEventListener 监听回调
     */
    public void launchPlacementWithListener(Activity activity,
            TaskInfo taskInfo, AdEventListener adEventListener) {
        // Wraps the info the same way as launchPlacement, but keeps the caller's listener.
        TaskDetail taskDetail = new TaskDetail(taskInfo);
        launchRequestWithListener(activity, taskDetail, adEventListener);
    }

    /** 处理传入的Intent */
    public void handleIntent(Intent intent) {
        // All intent handling is left to ServiceHelper, which gets the application context.
        ServiceHelper.handleIntent(appContext, intent);
    }


    /**
     * 处理下发的设置
     * @param placement 设置所属位置
     * @param type 设置类型
     * @param value 设置值
     */
    @Override
    public void onSettingChanged(String placement, int type, int value) {
        String key;
        try {
            // Failures in the key lookup or the write are swallowed and leave the setting
            // unchanged. Types other than 3, 4 and 13 are ignored.
            key = SettingsStore.getInstance().getKey(placement);
            switch (type) {
                case 3:
                    SettingsStore.getInstance().putCount(key, value);
                    break;

                // Example: value 2 also stores flag 1, because only a value of exactly 1 maps to
                // 0.
                case 4:
                    // 值为1时写入0，否则写入1
                    SettingsStore.getInstance().putFlag(key, (value == 1) ? 0 : 1);
                    break;

                case 13:
                    SettingsStore.getInstance().putValue(key, value);
                    break;

                default:
                    break;
            }
        } catch (Exception ignored) {}
    }

    /** 设置是否打开日志。*/
    public void setLogEnabled(boolean enabled) {
        // Delegates to LogConfig's static setting. isLogEnabled reads the same setting back.
        LogConfig.setEnabled(enabled);
    }

    /** 是否打开日志。*/
    public boolean isLogEnabled() {
        return LogConfig.isEnabled();
    }

    /* @param taskInfo2 任务列表中其中某项*/
    public boolean tryShowAd(Activity activity, TaskInfo2 taskInfo2) {
        // Returns DialogLauncher's result unchanged.
        return DialogLauncher.showDialog(activity, taskInfo2);
    }

    /**
     * 注册服务，成功时返回true
     * */
    public boolean registerService(String serviceName) {
        // If the declaration check throws, the error is logged and registration still goes ahead.
        try {
            // If the service is not declared, the method returns false here, before any binder is
            // created.
            if (!ServiceHelper.isDeclared(appContext, serviceName)) {
                Logger.warn(Strings.serviceDeclarationMessage());
                return false;
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        try {
            // One binder is reused across calls so destroy() can unregister the same object.
            if (serviceBinder == null) {
                serviceBinder = new ServiceBinder();
            }
            // When the registry returns false, the method returns false but keeps serviceBinder,
            // so a later call reuses it.
            if (!BinderRegistry.getInstance().register(serviceBinder)) {
                Logger.warn(Strings.serviceRegistrationMessage());
                return false;
            }
        } catch (Throwable e) {
            Logger.error(e);
            return false;
        }
        // Also true when the declaration check threw, since that exception is only logged.
        return true;
    }

    /**
     * Three independent try blocks: a failure skips only the rest of its own group.
     */
    public void destroy() {
        try {
            DownloadEngine.getInstance(appContext).removeListener((DownloadListener) EventDispatcher.getInstance());
            DownloadEngine.getInstance(appContext).removeListener((TaskEventListener) EventDispatcher.getInstance());
            SettingDispatcher.getInstance().unregister(this);
            // Runs only after the engine and setting listeners have been removed. A throw from any
            // of them skips this line.
            Receivers.unregister(appContext);
            // Skipped if any earlier step in this block throws.
            CacheCleaner.clean(appContext);
        } catch (Throwable ignored) {}
        try {
            // Runs even when the first group threw, because it has its own try block.
            MonitorService.stop();
        } catch (Exception e) {
            Logger.error(e);
        }
        try {
            ServiceHelper.stop(appContext);
            // serviceBinder is still null here if registerService was never called.
            BinderRegistry.getInstance().unregister(serviceBinder);
            // Cleared before the current process's entry is removed.
            DownloadCache.getInstance(appContext).clear();
            DownloadCache.getInstance(appContext).remove(ProcessInfo.current());
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public void removeListener(TaskStatusListener listener) {
        try {
            // Failures are swallowed, as in addListener.
            ListenerRegistry.getInstance().remove(listener);
        } catch (Throwable e) {}
    }

    /**
     * 功能检测
     * @return 是否检测成功
     * */
    public boolean enableFeature(boolean isMock) {
        // The third argument is always false from here.
        return FeatureCheck.check(appContext, isMock, false);
    }

    /**
     * 获取sdkId
     * */
    public String getSdkId() {
        // The id comes from ServiceHelper on every call, and nothing is stored here.
        return ServiceHelper.getSdkId(appContext);
    }

    /**
     * 获取兼容旧版的一些参数
     */
    @Deprecated
    public LegacyInfo getLegacyInfo() {
        // A new loader on every call; nothing is cached here.
        return new LegacyInfoLoader(appContext).load();
    }

}
