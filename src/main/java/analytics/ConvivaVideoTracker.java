/*
 * Public entry point for playback and ad-break reporting. Each report method only wraps its
 * arguments in a task and hands it to submitTask. The session state therefore changes later, on
 * the task's thread. The tasks share this tracker's state session and adSide field, and each
 * checks configuration before acting.
 */
package analytics;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import model.ClientSettings;

public class ConvivaVideoTracker extends VideoAnalyticsWrapper {

    public ConvivaVideoTracker(Context context, HintedClient client, ClientSettings settings, ExecutorService executorService, EventCallback callback) {
        super(context, client, settings, false, executorService, callback);
        metricsReporter.moduleName = "ConvivaVideoAnalytics";
    }

    /**
     * Execution side of the ad break in progress. AdBreakStartedTask sets it and AdBreakEndedTask
     * clears it to null.
     */
    public AdExecutionSide adSide;

    /**
     * Reports a playback metric asynchronously.
     * @param metricKey Key of the metric
     * @param metrics Values of the metric
     */
    public void reportPlaybackMetric(final String metricKey, final Object... metrics) {
        submitTask(new Runnable() {
            @Override
            public void run() {
                // The configuration check runs when the task executes, not when it is submitted.
                if (isNotConfigured("reportPlaybackMetric()")) return;
                reportMetric2(metricKey, metrics);
            }
        });

    }

    /** The app's callback, polled every second while a playback is requested. */
    public void setCallback(MetricType callback) {
        // Unlike the other methods, this writes the listener directly on the calling thread and
        // needs state to be non-null.
        state.listener = callback;
    }

    public void reportPlaybackRequested(Map metadata) {
        submitTask(new PlaybackRequestedTask(this, metadata));
    }

    public void reportPlaybackEnded() {
        submitTask(new PlaybackEndedTask(this));
    }

    public void reportPlaybackFailed(String errorMessage, Map metadata) {
        submitTask(new PlaybackFailedTask(this, metadata, errorMessage));
    }

    /** adBreakType: 1 content, 2 separate (see model.AdBreakType). */
    public void reportAdBreakStarted(int adBreakType, AdExecutionSide adSide, Map metadata) {
        submitTask(new AdBreakStartedTask(this, adBreakType, adSide, metadata));
    }

    public void reportAdBreakEnded() {
        submitTask(new AdBreakEndedTask(this));
    }

    public void release() {
        submitTask(new ReleaseRunnable(this));
    }

}
