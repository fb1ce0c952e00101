/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): one step of an offer. Kind: 0 not
 * started, 1 running, 2 done, 3 expired; type is its reward; offset and length are its start
 * and end in seconds. */
package aga.fdf.grd.os.notify;

import org.json.JSONObject;

import java.io.Serializable;

public class TaskItem implements Serializable {

    private final String name;
    private final int kind;
    private final int type;
    private final long offset;
    private final long length;

    TaskItem(JSONObject o) {
        name = o.optString("name");
        kind = o.optInt("kind");
        type = o.optInt("type");
        offset = o.optLong("offset");
        length = o.optLong("length");
    }

    public String getName() {
        return name;
    }

    public int getKind() {
        return kind;
    }

    public int getType() {
        return type;
    }

    public long getOffset() {
        return offset;
    }

    public long getLength() {
        return length;
    }
}
