/* Stand-in for the DianCai offer-wall SDK (ad service, not rebuilt): its entry points. The data source
 * is the stubs' offer file (offerwall.json, section "diancai"); download and lanuchSign open
 * the task's link (ACTION_VIEW). Listeners are called on the main thread. */
package com.dc.wall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class DianCai {

    public static final int NOT_INITIALISED = 1;
    public static final int NO_SOURCE = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appId;
    private static String userId;

    public static void initApp(Context context, String id, String key) {
        appId = id;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    private static JSONObject source() throws Exception {
        try (InputStream in = DianCai.class.getResourceAsStream("/offerwall.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("diancai");
        }
    }

    public static void requestDataSource(Context context, final IAdSourceNotifier notifier) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null) {
                    notifier.getAdListFailed(NOT_INITIALISED);
                    return;
                }
                JSONObject content;
                try {
                    content = source();
                } catch (Exception e) {
                    notifier.getAdListFailed(NO_SOURCE);
                    return;
                }
                notifier.getAdListSuccess(content);
            }
        });
    }

    /** Opens the link of the task with this code in list "a" or "b"; unknown codes do nothing. */
    private static void open(Activity activity, String taskCode) {
        try {
            JSONObject content = source();
            for (String list : new String[]{"a", "b"}) {
                JSONArray tasks = content.getJSONArray(list);
                for (int i = 0; i < tasks.length(); i++) {
                    if (tasks.getJSONObject(i).optString("taskCode").equals(taskCode)) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(tasks.getJSONObject(i).optString("url"))));
                        return;
                    }
                }
            }
        } catch (Exception ignored) {}
    }

    public static void download(Activity activity, String taskCode) {
        if (appId != null && userId != null) open(activity, taskCode);
    }

    public static void lanuchSign(Activity activity, String taskCode) {
        if (appId != null && userId != null) open(activity, taskCode);
    }
}
