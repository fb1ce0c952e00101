/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the task a download belongs to. */
package aga.fdf.grd.base.core.model.task;

import aga.fdf.grd.os.notify.TaskInfo;

public class BaseTask {

    private final TaskInfo info;

    public BaseTask(TaskInfo info) {
        this.info = info;
    }

    public TaskInfo getInfo() {
        return info;
    }
}
