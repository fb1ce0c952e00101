/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): loads a page of offers of one kind
 * (4 normal, 6 deep) from the offer file; pages count from 1, and an id other than 0 keeps only
 * that offer. */
package aga.fdf.grd.os.notify;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

class PagedTaskQuery {

    private final Context context;
    private final int count;
    private final int id;
    private final int kind;

    PagedTaskQuery(Context context, int count, int id, int kind) {
        this.context = context;
        this.count = count;
        this.id = id;
        this.kind = kind;
    }

    TaskInfoList load(int page) {
        TaskInfoList list = new TaskInfoList();
        try {
            JSONArray tasks = OfferSource.section().getJSONArray("tasks");
            int skip = Math.max(page - 1, 0) * count;
            for (int i = 0; i < tasks.length() && list.size() < count; i++) {
                JSONObject o = tasks.getJSONObject(i);
                if (o.getInt("kind") == kind && (id == 0 || o.getInt("id") == id) && skip-- <= 0) {
                    list.add(new TaskInfo(context, o));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
