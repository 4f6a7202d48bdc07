package scheduling;

import android.os.Handler;

/**
 * Where the control bar's deferred work runs: the main thread's handler.
 */
public final class TaskScheduler {
    public final Handler handler;

    public TaskScheduler(Handler handler) {
        this.handler = handler;
    }
}
