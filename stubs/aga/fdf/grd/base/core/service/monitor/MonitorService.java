/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the monitor that receives the
 * remote settings; here they come from the stubs' offer file when it starts. */
package aga.fdf.grd.base.core.service.monitor;

import aga.fdf.grd.base.core.service.config.remote.setting.SettingDispatcher;
import aga.fdf.grd.os.notify.OfferSource;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonitorService {

    private static volatile boolean running;

    public static void start(Context context) throws Exception {
        running = true;
        JSONArray settings = OfferSource.section().optJSONArray("settings");
        for (int i = 0; settings != null && i < settings.length(); i++) {
            JSONObject s = settings.getJSONObject(i);
            SettingDispatcher.getInstance().dispatch(s.getString("placement"), s.getInt("type"),
                    s.getInt("value"));
        }
    }

    public static void stop() {
        running = false;
    }

    public static boolean isRunning() {
        return running;
    }
}
