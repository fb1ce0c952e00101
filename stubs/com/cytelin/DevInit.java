/* Stand-in for the DianLe offer-wall SDK (ad service, not rebuilt): its entry points. Ads and deep
 * tasks come from the stubs' offer file (offerwall.json, section "dianle"); pages count from 1.
 * download pays an ad (found by name, AdType.ADLIST) or a deep task (by task_id, of the kind
 * that task_type gives) once per user; the points are kept in the app's preferences
 * ("dianle_points"). Listeners are called on the main thread. */
package com.cytelin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DevInit {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static String userId;

    public static void initGoogleContext(Activity activity, String key, String channel) {
        appKey = key;
    }

    public static void setCurrentUserID(Context context, String id) {
        userId = id;
    }

    private static JSONArray source(String name) throws Exception {
        try (InputStream in = DevInit.class.getResourceAsStream("/offerwall.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("dianle").getJSONArray(name);
        }
    }

    private static HashMap<String, Object> toMap(JSONObject o) {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, o.opt(key));
        }
        return map;
    }

    private static List<HashMap<String, Object>> load(String name, int from, int count) throws Exception {
        if (appKey == null) throw new IllegalStateException("not initialised");
        JSONArray array = source(name);
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = from; i < array.length() && list.size() < count; i++) {
            list.add(toMap(array.getJSONObject(i)));
        }
        return list;
    }

    public static void getList(Context context, final int page, final int size,
            final GetAdListListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<HashMap<String, Object>> ads;
                try {
                    ads = load("list", Math.max(page - 1, 0) * size, size);
                } catch (Exception e) {
                    listener.getAdListFailed(String.valueOf(e.getMessage()));
                    return;
                }
                listener.getAdListSucceeded(ads);
            }
        });
    }

    public static void getTaskAdList(Context context, final GetAdTaskListListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<HashMap<String, Object>> tasks;
                try {
                    tasks = load("tasks", 0, Integer.MAX_VALUE);
                } catch (Exception e) {
                    listener.getAdListFailed(String.valueOf(e.getMessage()));
                    return;
                }
                listener.getAdListSucceeded(tasks);
            }
        });
    }

    public static void download(final Context context, final String id, final AdType type,
            final OnAddPointsListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                JSONObject found = null;
                try {
                    boolean ad = type == AdType.ADLIST;
                    JSONArray items = appKey == null ? new JSONArray() : source(ad ? "list" : "tasks");
                    for (int i = 0; i < items.length() && found == null; i++) {
                        JSONObject o = items.getJSONObject(i);
                        if (ad ? id.equals(o.optString("name")) : id.equals(o.optString("task_id"))
                                && o.optInt("task_type") == type.ordinal() - 1) {
                            found = o;
                        }
                    }
                } catch (Exception ignored) {}
                SharedPreferences prefs = context.getSharedPreferences("dianle_points", Context.MODE_PRIVATE);
                String paid = "paid." + userId + "." + type + "." + id;
                if (found == null || userId == null || prefs.getBoolean(paid, false)) {
                    listener.addPointsFailed("unknown, no user or already paid: " + id);
                    return;
                }
                int points = found.optInt("number");
                prefs.edit().putBoolean(paid, true)
                        .putInt("points." + userId, prefs.getInt("points." + userId, 0) + points).apply();
                listener.addPointsSucceeded("+" + points, id, points);
            }
        });
    }
}
