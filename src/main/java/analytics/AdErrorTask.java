/*
 * Runnable that defers AdTracker.reportAdError to the thread that runs it. It passes the captured
 * message and numeric code through unchanged.
 */
package analytics;

public class AdErrorTask implements Runnable {
    public final AdTracker tracker;
    public final String errorMessage;
    public final int code;

    public AdErrorTask(AdTracker adTracker, String errorMessage, int code) {
        this.tracker = adTracker;
        this.errorMessage = errorMessage;
        this.code = code;
    }

    @Override
    public void run() {
        AdTracker.reportAdError(this.tracker,this.errorMessage, this.code);
    }
}
