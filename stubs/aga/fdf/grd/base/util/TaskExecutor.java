/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): runs SDK work off the calling thread. */
package aga.fdf.grd.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
