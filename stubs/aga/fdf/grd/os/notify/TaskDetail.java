/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): an offer with its detail page. */
package aga.fdf.grd.os.notify;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskDetail extends TaskInfo {

    private String size = "";
    private String type = "";
    private String description = "";
    private String[] screenshots = new String[0];
    private String setupText = "";

    public TaskDetail(TaskInfo info) {
        super(info);
        try {
            JSONObject o = new JSONObject(info.source);
            size = o.optString("size");
            type = o.optString("type");
            description = o.optString("description");
            setupText = o.optString("setup");
            JSONArray shots = o.optJSONArray("screenshots");
            screenshots = new String[shots == null ? 0 : shots.length()];
            for (int i = 0; i < screenshots.length; i++) {
                screenshots[i] = shots.getString(i);
            }
        } catch (Exception ignored) {}
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String[] getScreenshots() {
        return screenshots;
    }

    public String getSetupText() {
        return setupText;
    }
}
