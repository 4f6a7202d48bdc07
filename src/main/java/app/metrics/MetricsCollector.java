/*
 * Gathers timers and errors and hands each to an Annotation sink as a key plus string parameters.
 * Timers live in the entries map keyed by name. stopTimer computes a duration net of paused time,
 * fills the timer's parameters and passes the timer to send, which drops keys marked in sentKeys.
 * Errors go through reportError, either directly or via reportException, which picks a numeric
 * code from the exception type. When the content id is set, it is added as "id" to both kinds of
 * report.
 */
package app.metrics;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import defaults.MetricDefaults;

import diagnostics.Annotation;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Diagnostics dispatcher receiving events for {@link AnalyticsSession}.
 */
public final class MetricsCollector implements BandwidthProvider {

    public final Annotation sink;
    /**
     * A key mapped to true is never sent. The suppressed defaults are loaded in the constructor,
     * and "se" is added after its first send.
     */
    public final Map<String, Boolean> sentKeys;
    public final Map<String, TimedMetric> entries;
    public String contentId;

    public MetricsCollector(Annotation sink) {
        sentKeys = new HashMap<>();
        entries = new HashMap<>();
        this.sink = sink;

        for (final String key : MetricDefaults.SUPPRESSED_KEYS) {
            sentKeys.put(key, true);
        }
    }

    public void stopTimer(final String timerKey) {
        final long endMark = SystemClock.elapsedRealtime();
        final TimedMetric metric = entries.get(timerKey);
        if (metric != null) {
            // Example: a timer started at 1000 ms, stopped at 6000 ms with 1500 ms paused, gives
            // 3500 ms. A key with no timer is ignored.
            final long duration = endMark - metric.startedAt - metric.pausedTime;
            metric.finish(duration);
            send(metric);
        }
    }

    public void reportError(final String errorType, final int errorCode, @Nullable final String errorMessage) {
        final HashMap<String, String> extra = new HashMap<>();
        if (errorMessage != null && errorMessage.length() > 0) {
            String message = errorMessage;
            // strip the "Error loading player: " prefix if it appears
            if (errorMessage.startsWith("Error loading player: ")) {
                // 22 is the length of that prefix, so "Error loading player: timeout" becomes
                // "timeout".
                message = errorMessage.substring(22);
            }

            // keep at most 64 characters of the message
            if (message.length() > 64) {
                message = message.substring(0, 64);
            }

            extra.put("sem", message);
        }

        extra.put("sec", String.valueOf(errorCode));

        if (!TextUtils.isEmpty(contentId)) {
            extra.put("id", contentId);
        }
        sink.send(errorType, extra);
    }

    public void reportException(Exception e) {
        Throwable outerThrowable = e;
        Throwable throwable;
        if (e instanceof ExoPlaybackException) {
            // For ExoPlaybackException the code is chosen from the wrapped cause; a null cause
            // matches no branch and yields -1.
            throwable = e.getCause();
        } else {
            throwable = e;
        }

        String error = e.getMessage();

        // When the outer message is null, the first non-null message found down the cause chain is
        // used instead.
        while (error == null && outerThrowable.getCause() != null) {
            outerThrowable = outerThrowable.getCause();
            error = outerThrowable.getMessage();
        }

        String errorType = "spe";
        final int errorCode;
        // The first matching type wins. InvalidResponseCodeException and ParserException are both
        // IOExceptions, so they are tested before the IOException branch.
        if (throwable instanceof HttpDataSource.InvalidResponseCodeException) {
            errorCode = 100;
        } else if (throwable instanceof ParserException) {
            errorCode = 105;
        } else if (throwable instanceof IOException) {
            errorCode = 106;
        } else if (throwable instanceof MediaCodecRenderer.DecoderInitializationException) {
            errorCode = 107;
        } else if (throwable instanceof IllegalArgumentException) {
            errorCode = 108;
        } else {
            errorCode = -1;
        }

        reportError(errorType, errorCode, error);
    }

    public void send(final TimedMetric metric) {
        final String key = metric.name;

        // Both checks are needed because get returns null for keys that were never marked, and
        // that null must not be unboxed.
        if (sentKeys.get(key) != null && sentKeys.get(key)) {
            return;
        }

        if (!TextUtils.isEmpty(contentId)) {
            metric.params.put("id", contentId);
        }

        switch (key) {
            case "se":
                // only send once
                sentKeys.put(key, true);
                break;
        }
        sink.send(key, metric.params);
    }
}
