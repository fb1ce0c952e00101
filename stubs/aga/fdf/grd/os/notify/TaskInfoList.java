/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): one page of offers. */
package aga.fdf.grd.os.notify;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskInfoList implements Serializable {

    private final List<TaskInfo> items = new ArrayList<>();

    void add(TaskInfo info) {
        items.add(info);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public TaskInfo getItem(int index) {
        return items.get(index);
    }
}
