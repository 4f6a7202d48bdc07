/*
 * Runnable queued by reportPlaybackEnded that clears the session's playback-requested flag.
 * Through setPlaybackRequested this calls onPlaybackStopped, cancels the heartbeat and resets the
 * per-playback counters.
 */
package analytics;

public class PlaybackEndedTask implements Runnable {
    public final ConvivaVideoTracker tracker;

    public PlaybackEndedTask(ConvivaVideoTracker convivaVideoTracker) {
        this.tracker = convivaVideoTracker;
    }

    @Override
    public void run() {
        if (this.tracker.isNotConfigured("reportPlaybackEnded()")) {
            return;
        }
        VideoAnalyticsWrapper wrapper = this.tracker;
        PlaybackSession session = wrapper.state;
        if (session == null) {
            wrapper.logMessage("reportPlaybackEnded() : Invalid : Did you report playback ended?", 4);
            return;
        }
        // Skipping an already-ended playback avoids the invalid-attempt log in
        // setPlaybackRequested.
        if (session.playbackRequested) {
            session.setPlaybackRequested(false);
        }
    }
}
