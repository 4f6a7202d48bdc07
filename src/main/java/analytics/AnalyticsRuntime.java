package analytics;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import scheduling.ClientScope;
import util.NamedThreadFactory;

/**
 * The process's timer for the analytics: runs a task every so many milliseconds.
 */
public class AnalyticsRuntime {
    private static final AnalyticsRuntime INSTANCE = new AnalyticsRuntime();

    public final Scheduler scheduler = new Scheduler();

    public static AnalyticsRuntime getInstance() {
        return INSTANCE;
    }

    public static final class Scheduler {
        public final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("AnalyticsTimer"));

        /** Runs task every intervalMs, the first time after intervalMs. */
        public ClientScope schedule(Runnable task, int intervalMs) {
            return new ClientScope(executor, executor.scheduleAtFixedRate(task, intervalMs, intervalMs, TimeUnit.MILLISECONDS));
        }
    }
}
