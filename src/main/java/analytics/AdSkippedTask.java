/*
 * Runnable that marks a skipped ad and then ends it through AdTracker.reportAdEnded. The skip is
 * recorded by setting the session's stream URL to a fixed marker string, with no player info.
 */
package analytics;

public class AdSkippedTask implements Runnable {
    public final AdTracker tracker;

    public AdSkippedTask(AdTracker adTracker) {
        this.tracker = adTracker;
    }

    @Override
    public void run() {
        if (this.tracker.isNotConfigured("reportAdSkipped()")) {
            return;
        }
        VideoAnalyticsWrapper videoAnalyticsWrapper = this.tracker;
        if (videoAnalyticsWrapper.state == null) {
            videoAnalyticsWrapper.logMessage("reportAdSkipped() : Invalid : Did you report ad playback ended?", 4);
            return;
        }
        if (!videoAnalyticsWrapper.isNotConfigured("reportAdPlayerEvent()")) {
            PlaybackSession session = videoAnalyticsWrapper.state;
            if (session != null) {
                // setStreamInfo ignores this while the session is not started; otherwise it fires
                // the listener and calls onContentChanged.
                session.setStreamInfo("Conviva.AdSkipped", null);
            }
        }
        AdTracker.reportAdEnded(this.tracker);
    }
}
