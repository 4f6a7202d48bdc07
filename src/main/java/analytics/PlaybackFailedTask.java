/*
 * Runnable queued by reportPlaybackFailed that runs a whole failed playback in one step. It merges
 * the metadata, marks playback requested, records a FATAL error and then marks playback ended.
 * Marking it requested first puts the error inside a requested playback even when none was
 * reported. Ending it last resets the counters just as PlaybackEndedTask does.
 */
package analytics;

import java.util.Map;

import errors.CaptionsRepository;
import model.ErrorSeverity;

public class PlaybackFailedTask implements Runnable {
    public final ConvivaVideoTracker tracker;
    public final Map metadata;
    public final String errorMessage;

    public PlaybackFailedTask(ConvivaVideoTracker convivaVideoTracker, Map metadata, String errorMessage) {
        this.tracker = convivaVideoTracker;
        this.metadata = metadata;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (this.tracker.isNotConfigured("reportPlaybackFailed()")) {
            return;
        }
        if (this.metadata != null && !this.metadata.isEmpty()) {
            VideoAnalyticsWrapper wrapper = this.tracker;
            Map map = this.metadata;
            // Each step repeats the configuration check under the label of the single report call
            // it stands for.
            if (!wrapper.isNotConfigured("setContentInfo()")) {
                wrapper.state.mergeMetadata(map);
            }
        }
        PlaybackSession session = this.tracker.state;
        // Unlike the later steps, this one skips a null session without logging.
        if (session != null && !session.playbackRequested) {
            session.setPlaybackRequested(true);
        }
        VideoAnalyticsWrapper errorWrapper = this.tracker;
        String str = this.errorMessage;
        if (!errorWrapper.isNotConfigured("reportPlaybackError()")) {
            // setError only stores the error and calls onErrorReported when the session is
            // started.
            if (errorWrapper.state == null) {
                errorWrapper.logMessage("reportPlaybackError() : Invalid : Did you report playback ended?", 4);
            } else {
                CaptionsRepository error = new CaptionsRepository(str, ErrorSeverity.valueOf("FATAL"), 1);
                errorWrapper.state.setError(error);
            }
        }
        VideoAnalyticsWrapper endWrapper = this.tracker;
        if (!endWrapper.isNotConfigured("reportPlaybackEnded()")) {
            PlaybackSession endSession = endWrapper.state;
            if (endSession == null) {
                endWrapper.logMessage("reportPlaybackEnded() : Invalid : Did you report playback ended?", 4);
            } else if (endSession.playbackRequested) {
                endSession.setPlaybackRequested(false);
            }
        }
    }
}
