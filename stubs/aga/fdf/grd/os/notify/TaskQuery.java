/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): loads the valid ad spots of one kind
 * (0 web, 1 image) from the offer file. */
package aga.fdf.grd.os.notify;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

class TaskQuery {

    private final Context context;
    private final int kind;
    private final int code;

    TaskQuery(Context context, int kind, int code) {
        this.context = context;
        this.kind = kind;
        this.code = code;
    }

    TaskList execute() throws CodedException, SdkException {
        TaskList list = new TaskList();
        try {
            JSONArray spots = OfferSource.section().getJSONArray("spots");
            for (int i = 0; i < spots.length(); i++) {
                JSONObject o = spots.getJSONObject(i);
                if (o.getInt("kind") != kind) continue;
                TaskInfo2 info = new TaskInfo2();
                info.setKind(kind);
                info.setWidth(o.optInt("width"));
                info.setIndex(o.optInt("index"));
                info.setLabel(o.optString("label"));
                info.setLink(o.optString("link"));
                info.setBody(o.optString("body"));
                info.setContent(o.optString("content"));
                if (info.isValid()) list.addItem(info);
            }
        } catch (Exception e) {
            throw new SdkException(e);
        }
        list.setTotalCount(list.size());
        list.setPageSize(list.size());
        return list;
    }
}
