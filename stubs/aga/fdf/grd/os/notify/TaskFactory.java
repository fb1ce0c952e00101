/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): builds an offer's detail from the
 * offer file; an offer that is no longer there fails. */
package aga.fdf.grd.os.notify;

import android.content.Context;

import org.json.JSONObject;

class TaskFactory {

    static TaskDetail create(Context context, TaskInfo info) throws SdkException {
        JSONObject record;
        try {
            record = OfferSource.task(info.getId());
        } catch (Exception e) {
            throw new SdkException(e);
        }
        if (record == null) {
            throw new SdkException("no offer %d", info.getId());
        }
        return new TaskDetail(new TaskInfo(context, record));
    }
}
