/*
 * Defers the wrapped session's fireListenerEvent call until something invokes run.
 */
package analytics;

public class InvokeStopRunnable implements Runnable {
    public final PlaybackSession target;
    public InvokeStopRunnable(PlaybackSession ps) {
        target = ps;
    }
    @Override
    public void run() {
        target.fireListenerEvent();
    }
}
