/* Stand-in for the Beiduo offer-wall SDK (ad service, not rebuilt): its manager. Offers come from the
 * stubs' offer file (offerwall.json, section "beiduo"); calls made before init wait until
 * flushPending. Money is kept per user in the app's preferences ("beiduo_money"). A download
 * runs in four timed steps (no file is fetched) and pays the offer's reward; a sign pays its
 * reward once a day. Listeners are called on the main thread. */
package com.bb.dd.launch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.bb.dd.common.ContextHolder;
import com.bb.dd.listener.IActiveListener;
import com.bb.dd.listener.IAddListener;
import com.bb.dd.listener.IDownRateListener;
import com.bb.dd.listener.IGetListener;
import com.bb.dd.listener.IReduceListener;
import com.bb.dd.listener.IRequestSourceListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LaunchManager {

    private static final LaunchManager INSTANCE = new LaunchManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private Context context;
    private String appId;
    private String key;
    private IActiveListener activeListener;

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appId, String secret, int channel) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public void flushPending() {
        List<Runnable> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) main.post(task);
    }

    private synchronized void whenReady(Runnable task) {
        if (appId == null) {
            pending.add(task);
        } else {
            main.post(task);
        }
    }

    private static JSONObject source() throws Exception {
        try (InputStream in = LaunchManager.class.getResourceAsStream("/offerwall.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("beiduo");
        }
    }

    private static JSONObject find(String array, String field, String value) throws Exception {
        JSONArray items = source().getJSONArray(array);
        for (int i = 0; i < items.length(); i++) {
            if (value.equals(items.getJSONObject(i).optString(field))) return items.getJSONObject(i);
        }
        return null;
    }

    public void setSourceListener(final IRequestSourceListener listener) {
        whenReady(new Runnable() {
            @Override
            public void run() {
                JSONObject content;
                try {
                    content = source();
                } catch (Exception e) {
                    listener.requestFailed(String.valueOf(e));
                    return;
                }
                listener.requestSuccess(content);
            }
        });
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setActiveListener(IActiveListener listener) {
        this.activeListener = listener;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(ContextHolder.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("beiduo_money", Context.MODE_PRIVATE);
    }

    private synchronized int balance() {
        return prefs().getInt("money." + key, 0);
    }

    private synchronized int change(int amount) {
        int balance = balance() + amount;
        prefs().edit().putInt("money." + key, balance).apply();
        return balance;
    }

    public void requestAdd(final int amount, final IAddListener listener) {
        whenReady(new Runnable() {
            @Override
            public void run() {
                if (key == null || amount < 0) {
                    listener.addFailed("no user or negative amount");
                } else {
                    listener.addSuccess(change(amount));
                }
            }
        });
    }

    public void requestReward(final IGetListener listener) {
        whenReady(new Runnable() {
            @Override
            public void run() {
                if (key == null) {
                    listener.getFailed("no user");
                } else {
                    listener.getSuccess(balance());
                }
            }
        });
    }

    public void requestReduce(final int amount, final IReduceListener listener) {
        whenReady(new Runnable() {
            @Override
            public void run() {
                if (key == null || amount < 0 || amount > balance()) {
                    listener.reduceFailed("no user or not enough money");
                } else {
                    listener.reduceSuccess(change(-amount));
                }
            }
        });
    }

    private void pay(String packageName, int money) {
        if (key == null) return;
        change(money);
        if (activeListener != null) activeListener.activeSuccess(packageName, money);
    }

    public void openApp(Activity activity, String secretParam) {
        downloadApp(activity, secretParam, null, true);
    }

    /** openAfter: start the app when it is installed once the download is done. */
    public void downloadApp(final Activity activity, final String secretParam,
            final IDownRateListener listener, final boolean openAfter) {
        whenReady(new Runnable() {
            @Override
            public void run() {
                final JSONObject ad;
                try {
                    ad = find("beiduoAds", "secretParam", secretParam);
                } catch (Exception e) {
                    return;
                }
                if (ad == null) return;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int percent = 25; percent <= 100; percent += 25) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                return;
                            }
                            final int rate = percent;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) listener.downRate(rate);
                                    if (rate == 100) finishDownload(activity, ad, openAfter);
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }

    private void finishDownload(Activity activity, JSONObject ad, boolean openAfter) {
        String packageName = ad.optString("adappPackageName");
        pay(packageName, ad.optInt("totalCurrcy"));
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (openAfter && launch != null) activity.startActivity(launch);
    }

    /** signKey: "sign:" + param + "," + package + "," + task index + "," + seconds. */
    public void closeApp(final Activity activity, final String signKey) {
        whenReady(new Runnable() {
            @Override
            public void run() {
                String[] parts = signKey == null || !signKey.startsWith("sign:") ? new String[0]
                        : signKey.substring(5).split(",");
                JSONObject sign = null;
                try {
                    if (parts.length == 4) sign = find("signlist", "screatParam", parts[0]);
                } catch (Exception ignored) {}
                if (sign == null || key == null) return;
                String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                String signed = "signed." + key + "." + parts[0] + "." + parts[2];
                if (day.equals(prefs().getString(signed, null))) return;
                prefs().edit().putString(signed, day).apply();
                pay(parts[1], sign.optInt("currencyMoney"));
            }
        });
    }

    /** offers: the offer list, else the sign list; a tap downloads or signs. */
    public void setShowListener(final Context context, final DialogInterface.OnDismissListener listener,
            final boolean offers) {
        whenReady(new Runnable() {
            @Override
            public void run() {
                final JSONArray items;
                try {
                    items = source().getJSONArray(offers ? "beiduoAds" : "signlist");
                } catch (Exception e) {
                    return;
                }
                String[] names = new String[items.length()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = items.optJSONObject(i).optString(offers ? "name" : "adName");
                }
                new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject item = items.optJSONObject(which);
                        if (offers) {
                            openApp((Activity) context, item.optString("secretParam"));
                        } else {
                            closeApp((Activity) context, "sign:" + item.optString("screatParam") + ","
                                    + item.optString("adPackageName") + "," + item.optInt("currentTaskIndex")
                                    + "," + item.optInt("currentSeconds"));
                        }
                    }
                }).setOnDismissListener(listener).show();
            }
        });
    }
}
