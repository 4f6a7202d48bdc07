/*
 * Turns player, ad and session callbacks into timers and error reports on a shared
 * MetricsCollector. startSession and restartTtff put fresh timers into the collector's entries
 * map. markStart and accumulate add paused time to every live timer, and the collector subtracts
 * that paused time when a timer is stopped. Item-index events set the content id that the
 * collector attaches to everything it sends.
 */
package app.metrics;

import android.os.SystemClock;
import android.webkit.WebView;

import app.ads.event.ItemIndexEvent;
import app.ads.event.NamedCountEvent;
import app.player3.ExoPlayerWrapper;

import java.util.Map;

import visitors.ItemIndexListener;
import visitors.NamedCountListener;

import web.WebViewCallback;

/**
 * Session tracker that listens for player and ad events and records diagnostic
 * timing metrics in a {@link MetricsCollector}.
 */
public final class AnalyticsSession
        implements ItemIndexListener, NamedCountListener, SessionCallbacks,
        ExoPlayerWrapper.Callback, WebViewCallback {
    public final MetricsCollector collector;
    public boolean ttffEnabled;
    public long startTime;

    public AnalyticsSession(MetricsCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onItemIndex(ItemIndexEvent event) {
        collector.contentId = event.chapter.mediaId;
    }

    @Override
    public void onNamedCount(NamedCountEvent namedCountEvent) {
        // Each named-count event becomes an "sse" error with code 300, using the event's label as
        // the message; the collector trims that message to 64 characters.
        collector.reportError("sse", 300,
                namedCountEvent.label);
    }

    @Override
    public void startSession() {
        // record overall time elapsed
        final String key = "se";
        final TimedMetric metric = new TimedMetric(key);
        // Replaces any earlier "se" timer, so the session clock restarts from this call.
        collector.entries.put(key, metric);
    }

    @Override
    public void markStart() {
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void accumulate() {
        // Zero means markStart has not run yet, so nothing is added. startTime stays set after the
        // call, so each call measures from the most recent markStart.
        if (startTime > 0) {
            final long elapsed = SystemClock.elapsedRealtime() - startTime;
            for (final Map.Entry<String, TimedMetric> entry : collector.entries.entrySet()) {
                // Example: marked at 10000 ms and accumulated at 12500 ms, each timer gains 2500
                // ms of pausedTime, which stopTimer later subtracts from its duration.
                entry.getValue().pausedTime += elapsed;
            }
        }
    }

    public void restartTtff() {
        ttffEnabled = false;
        // restart time to first frame
        final String ttff = "raw-ttff";
        collector.entries.put(ttff, new TimedMetric(ttff));
        // With this entry gone, a stopTimer call for it finds no timer and sends nothing until the
        // entry is put back.
        collector.entries.remove("ima-ttff-exclusion");
    }

    @Override
    public void setWebView(WebView webView) {
        collector.sink.webView = webView;
    }
}
