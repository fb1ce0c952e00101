/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): remembers finished downloads per process. */
package aga.fdf.grd.base.core.download.cache;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadCache {

    private static DownloadCache instance;

    private final Map<Object, Long> entries = new ConcurrentHashMap<>();

    public static synchronized DownloadCache getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadCache();
        }
        return instance;
    }

    public void put(Object key, long size) {
        entries.put(key, size);
    }

    public boolean contains(Object key) {
        return entries.containsKey(key);
    }

    public void clear() {
        entries.clear();
    }

    public void remove(Object key) {
        entries.remove(key);
    }
}
