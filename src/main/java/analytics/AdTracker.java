package analytics;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import errors.CaptionsRepository;
import model.ClientSettings;
import model.ErrorSeverity;

/**
 * The analytics of the ads of a playback: each ad is a playback of its own, in a session linked to
 * the content's session.
 */
public class AdTracker extends VideoAnalyticsWrapper {

    public AdTracker(Context context, HintedClient client, ClientSettings settings, ExecutorService executorService, EventCallback callback, VideoAnalyticsWrapper content) {
        super(context, client, settings, true, executorService, callback);
        if (content != null) {
            state.parentSession = new WeakReference<>(content.state);
        }
    }

    public void reportAdLoaded(Map metadata) {
        submitTask(new AdInitiatedTask(this, metadata));
    }

    public void reportAdFailed(String errorMessage, Map metadata) {
        submitTask(new AdFailedTask(this, metadata, errorMessage));
    }

    public void reportAdSkipped() {
        submitTask(new AdSkippedTask(this));
    }

    public void reportAdEnded() {
        submitTask(new AdEndTask2(this));
    }

    /** severity: 1 fatal, 2 warning. */
    public void reportAdError(String errorMessage, int severity) {
        submitTask(new AdErrorTask(this, errorMessage, severity));
    }

    public static void reportAdEnded(AdTracker tracker) {
        if (tracker.isNotConfigured("reportAdEnded()")) {
            return;
        }
        PlaybackSession session = tracker.state;
        if (session.playbackRequested) {
            session.setPlaybackRequested(false);
        }
    }

    public static void reportAdError(AdTracker tracker, String errorMessage, int severity) {
        if (tracker.isNotConfigured("reportAdError()")) {
            return;
        }
        ErrorSeverity errorSeverity = ErrorSeverity.valueOf(EnumConverters.severityName(severity));
        tracker.state.setError(new CaptionsRepository(errorMessage, errorSeverity, severity));
    }

    /** The ad's metadata, as the content's metadata is set. */
    public void setAdInfo(Map metadata) {
        state.mergeMetadata(metadata);
    }
}
