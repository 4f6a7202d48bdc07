/*
 * Runnable that defers AdTracker.reportAdEnded for one tracker to the thread that runs it.
 */
package analytics;

public class AdEndTask2 implements Runnable {
    public final AdTracker tracker;

    public AdEndTask2(AdTracker adTracker) {
        this.tracker = adTracker;
    }

    @Override
    public void run() {
        AdTracker.reportAdEnded(this.tracker);
    }
}
