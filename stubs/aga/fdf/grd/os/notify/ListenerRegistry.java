/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the added download listeners. */
package aga.fdf.grd.os.notify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class ListenerRegistry {

    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final List<TaskStatusListener> listeners = new CopyOnWriteArrayList<>();

    static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    void add(TaskStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    void remove(TaskStatusListener listener) {
        listeners.remove(listener);
    }

    List getListeners() {
        return listeners;
    }
}
