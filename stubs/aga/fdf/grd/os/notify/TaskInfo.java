/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): one offer of a list. Status: 1 not
 * done, 2 done (its app is installed), 4 has deep tasks. */
package aga.fdf.grd.os.notify;

import aga.fdf.grd.base.core.system.service.ServiceHelper;

import android.content.Context;

import org.json.JSONObject;

import java.io.Serializable;

public class TaskInfo implements Serializable {

    final String source;
    private final int id;
    private final String name;
    private final String notes;
    private final String icon;
    private final int points;
    private final int status;
    private final String url;
    private final long fileSize;
    private final TaskItemList items;

    TaskInfo(Context context, JSONObject o) {
        source = o.toString();
        id = o.optInt("id");
        name = o.optString("name");
        notes = o.optString("notes");
        icon = o.optString("icon");
        points = o.optInt("points");
        boolean installed = ServiceHelper.installedPackages(context).contains(o.optString("package"));
        status = installed ? 2 : o.optInt("status", 1);
        url = o.optString("url");
        fileSize = o.optLong("fileSize");
        items = new TaskItemList(o.optJSONArray("items"));
    }

    TaskInfo(TaskInfo other) {
        source = other.source;
        id = other.id;
        name = other.name;
        notes = other.notes;
        icon = other.icon;
        points = other.points;
        status = other.status;
        url = other.url;
        fileSize = other.fileSize;
        items = other.items;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public String getIcon() {
        return icon;
    }

    public int getPoints() {
        return points;
    }

    public int getStatus() {
        return status;
    }

    String getUrl() {
        return url;
    }

    long getFileSize() {
        return fileSize;
    }

    public TaskItemList getItems() {
        return items;
    }
}
