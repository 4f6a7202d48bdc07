/*
 * Runnable for the start of an ad. It stores non-empty ad metadata and marks playback requested,
 * which lets the session schedule its heartbeat.
 */
package analytics;

import java.util.Map;

public class AdInitiatedTask implements Runnable {
    public final AdTracker tracker;
    public final Map metadata;

    public AdInitiatedTask(AdTracker tracker, Map metadata) {
        this.tracker = tracker;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        if (this.tracker.isNotConfigured("onAdInitiated()")) {
            return;
        }
        // Null or empty metadata leaves the previously set ad info as it was.
        if (this.metadata != null && !this.metadata.isEmpty()) {
            this.tracker.setAdInfo(this.metadata);
        }
        PlaybackSession session = this.tracker.state;
        if (!session.playbackRequested) {
            session.setPlaybackRequested(true);
        }
    }
}
