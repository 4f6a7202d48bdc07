package scheduling;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * A repeating task on an executor; cancel stops it.
 */
public class ClientScope {
    public ScheduledExecutorService executor;
    public final ScheduledFuture<?> future;

    public ClientScope(ScheduledExecutorService executor, ScheduledFuture<?> future) {
        this.executor = executor;
        this.future = future;
    }

    public void cancel() {
        future.cancel(false);
    }
}
