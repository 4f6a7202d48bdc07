/*
 * Runnable wrapper that calls release2, so a release can be queued on an executor.
 */
package analytics;

public class ReleaseRunnable implements Runnable {
    public final VideoAnalyticsWrapper wrapper;

    public ReleaseRunnable(VideoAnalyticsWrapper videoAnalyticsWrapper) {
        wrapper = videoAnalyticsWrapper;
    }

    @Override // java.lang.Runnable
    public void run() {
        wrapper.release2();
    }
}
