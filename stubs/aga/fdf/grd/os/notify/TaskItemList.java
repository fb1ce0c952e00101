/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the steps of an offer. */
package aga.fdf.grd.os.notify;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskItemList implements Serializable {

    private final List<TaskItem> items = new ArrayList<>();

    TaskItemList(JSONArray array) {
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new TaskItem(array.optJSONObject(i)));
        }
    }

    public int size() {
        return items.size();
    }

    public TaskItem getItem(int index) {
        return items.get(index);
    }
}
