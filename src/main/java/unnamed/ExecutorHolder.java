/*
 * Holds one RxJava IO scheduler for the whole process, created when the class loads, whose threads
 * are named with the "net-" prefix.
 */
package unnamed;

import rx.Scheduler;
import rx.internal.util.RxThreadFactory;
import rx.plugins.RxJavaSchedulersHook;

public class ExecutorHolder {

    private static final Scheduler executor =
            RxJavaSchedulersHook.createIoScheduler(new RxThreadFactory("net-"));

    public static Scheduler getExecutor() {
        return executor;
    }
}
