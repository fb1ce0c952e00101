/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): registered service binders. */
package aga.fdf.grd.base.core.system.service.binder;

import aga.fdf.grd.os.notify.ServiceBinder;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BinderRegistry {

    private static final BinderRegistry INSTANCE = new BinderRegistry();

    private final Set<ServiceBinder> binders = new CopyOnWriteArraySet<>();

    public static BinderRegistry getInstance() {
        return INSTANCE;
    }

    /** False when the binder was already registered. */
    public boolean register(ServiceBinder binder) {
        return binders.add(binder);
    }

    public void unregister(ServiceBinder binder) {
        if (binder != null) binders.remove(binder);
    }
}
