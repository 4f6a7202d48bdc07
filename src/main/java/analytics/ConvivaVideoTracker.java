package analytics;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import model.ClientSettings;

public class ConvivaVideoTracker extends VideoAnalyticsWrapper {

    public ConvivaVideoTracker(Context context, HintedClient client, ClientSettings settings, ExecutorService executorService, EventCallback callback) {
        super(context, client, settings, false, executorService, callback);
        logger.moduleName = "ConvivaVideoAnalytics";
    }

    /**
     * Set by AdBreakStartedTask and cleared by AdBreakEndedTask, so it is null outside an ad
     * break.
     */
    public AdExecutionSide adSide;

    /**
     * Reports a playback metric asynchronously.
     * @param metricKey Key of the metric
     * @param metrics Values of the metric
     */
    public void reportPlaybackMetric(final String metricKey, final Object... metrics) {
        // Configuration is checked when the task runs on the executor, not when this method is
        // called.
        runAsync(new Runnable() {
            @Override
            public void run() {
                if (isNotConfigured("reportPlaybackMetric()")) return;
                reportMetric2(metricKey, metrics);
            }
        });

    }

}
