/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): hands pushed settings to its listeners. */
package aga.fdf.grd.base.core.service.config.remote.setting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SettingDispatcher {

    private static final SettingDispatcher INSTANCE = new SettingDispatcher();

    private final List<SettingListener> listeners = new CopyOnWriteArrayList<>();

    public static SettingDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(SettingListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregister(SettingListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(String placement, int type, int value) {
        for (SettingListener listener : listeners) {
            listener.onSettingChanged(placement, type, value);
        }
    }
}
