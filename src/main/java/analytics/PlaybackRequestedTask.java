/*
 * Runnable queued by reportPlaybackRequested that merges any content metadata into the session. It
 * then marks playback requested, which schedules the first heartbeat one second later.
 */
package analytics;

import java.util.Map;

public class PlaybackRequestedTask implements Runnable {
    public final ConvivaVideoTracker tracker;
    public final Map metadata;

    public PlaybackRequestedTask(ConvivaVideoTracker convivaVideoTracker, Map metadata) {
        this.tracker = convivaVideoTracker;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        if (this.tracker.isNotConfigured("reportPlaybackRequested()")) {
            return;
        }
        // Merging first means onMetadataUpdated runs before onPlaybackStarted.
        if (this.metadata != null && !this.metadata.isEmpty()) {
            VideoAnalyticsWrapper wrapper = this.tracker;
            Map map = this.metadata;
            if (!wrapper.isNotConfigured("setContentInfo()")) {
                wrapper.state.mergeMetadata(map);
            }
        }
        PlaybackSession session = this.tracker.state;
        if (!session.playbackRequested) {
            session.setPlaybackRequested(true);
        }
    }
}
