/*
 * Runnable that reports a failed ad as one sequence. It first stores any ad metadata and marks
 * playback requested if it was not. It then reports an ad error with code 1 and finally ends the
 * ad.
 */
package analytics;

import java.util.Map;

public class AdFailedTask implements Runnable {
    public final AdTracker tracker;
    public final Map metadata;
    public final String errorMessage;

    public AdFailedTask(AdTracker adTracker, Map metadata, String errorMessage) {
        this.tracker = adTracker;
        this.metadata = metadata;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (this.tracker.isNotConfigured("reportAdFailed()")) {
            return;
        }
        if (this.metadata != null && !this.metadata.isEmpty()) {
            this.tracker.setAdInfo(this.metadata);
        }
        PlaybackSession session = this.tracker.state;
        // Calling setPlaybackRequested with an unchanged value would only log an invalid-attempt
        // message, so the current flag is checked first.
        if (!session.playbackRequested) {
            session.setPlaybackRequested(true);
        }
        AdTracker.reportAdError(this.tracker, this.errorMessage, 1);
        AdTracker.reportAdEnded(this.tracker);
    }
}
