/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): reads its section of the stubs'
 * offer file (offerwall.json on the class path), which stands for the SDK's server. */
package aga.fdf.grd.os.notify;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class OfferSource {

    public static JSONObject section() throws Exception {
        try (InputStream in = OfferSource.class.getResourceAsStream("/offerwall.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("yoomii");
        }
    }

    /** The offer with this id, or null. */
    static JSONObject task(int id) throws Exception {
        JSONArray tasks = section().getJSONArray("tasks");
        for (int i = 0; i < tasks.length(); i++) {
            if (tasks.getJSONObject(i).getInt("id") == id) {
                return tasks.getJSONObject(i);
            }
        }
        return null;
    }
}
