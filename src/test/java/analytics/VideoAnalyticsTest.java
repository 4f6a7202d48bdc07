package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.ClientSettings;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import stubs.server.StandInServer;

/**
 * A playback's analytics session, opened through the client's entry points, reports to the
 * stand-in gateway (analytics.gateway.url).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAnalyticsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = TestBackEnd.server();
    }

    @After
    public void release() {
        if (AnalyticsState.monitor != null) {
            AnalyticsState.release();
            await(() -> AnalyticsState.monitor == null);
        }
    }

    static ConvivaVideoTracker tracker() {
        AnalyticsState.init(ApplicationProvider.getApplicationContext(), "customer-key",
                new ClientSettings("https://analytics.media.example/", 60000));
        return AnalyticsState.buildVideoAnalytics(ApplicationProvider.getApplicationContext());
    }

    static void await(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs what the analytics tasks queued, and what those queued in turn. */
    public static void drain() {
        try {
            for (int i = 0; i < 2; i++) {
                AnalyticsState.executor.submit(() -> { }).get();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The events of the session whose reports name the asset, once its end has been reported. */
    static List<JsonObject> events(String asset) {
        List<JsonObject> events = new ArrayList<>();
        await(() -> server.analyticsReports("session").stream().anyMatch(report -> asset.equals(text(report, "an"))
                && report.toString().contains("CwsSessionEndEvent")));
        for (JsonObject report : server.analyticsReports("session")) {
            if (asset.equals(text(report, "an"))) {
                for (JsonElement event : report.getAsJsonArray("evs")) {
                    events.add(event.getAsJsonObject());
                }
            }
        }
        return events;
    }

    static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : null;
    }

    static String describe(JsonObject event) {
        String type = text(event, "t");
        if (type.equals("CwsStateChangeEvent")) {
            return event.getAsJsonObject("new").toString();
        }
        return type + (event.has("act") ? " " + text(event, "act") : "") + (event.has("skto") ? " " + text(event, "skto") : "");
    }

    @Test
    public void aPlaybackReportsItsStartStatesBitratePauseSeekAndEnd() {
        ConvivaVideoTracker tracker = tracker();
        tracker.reportPlaybackRequested(Map.of("assetName", "Farol 101", "streamUrl", "http://127.0.0.1/v.m3u8", "isLive", false));
        // Player states and seek starts are queued again from the executor: each report waits
        // for the one before, as the player's events are apart in time.
        for (Object[] metric : new Object[][]{{"Conviva.playback_state", PlayerState.PLAYING},
                {"Conviva.playback_bitrate", 1500}, {"Conviva.playback_state", PlayerState.PAUSED},
                {"Conviva.playback_seek_started", 30000}, {"Conviva.playback_seek_ended"}}) {
            tracker.reportPlaybackMetric((String) metric[0], java.util.Arrays.copyOfRange(metric, 1, metric.length));
            drain();
        }
        tracker.reportPlaybackEnded();

        List<String> events = new ArrayList<>();
        for (JsonObject event : events("Farol 101")) {
            events.add(describe(event));
        }
        assertEquals(List.of("{\"ps\":\"2\"}", "{\"br\":\"1500\"}", "{\"ps\":\"4\"}", "CwsSeekEvent pss 30000",
                "CwsSeekEvent pse", "CwsSessionEndEvent"), events);
        JsonObject first = server.analyticsReports("session").stream()
                .filter(report -> "Farol 101".equals(text(report, "an"))).findFirst().get();
        assertEquals(0, first.get("seq").getAsInt());
        assertEquals("customer-key", text(first, "cid"));
        assertFalse(first.get("lv").getAsBoolean());
    }

    @Test
    public void aSeekEndReportedRightAfterItsStartFollowsIt() {
        ConvivaVideoTracker tracker = tracker();
        tracker.reportPlaybackRequested(Map.of("assetName", "Farol 102"));
        tracker.reportPlaybackMetric("Conviva.playback_seek_started", 30000);
        tracker.reportPlaybackMetric("Conviva.playback_seek_ended");
        drain();
        tracker.reportPlaybackEnded();
        List<String> seeks = new ArrayList<>();
        for (JsonObject event : events("Farol 102")) {
            if (describe(event).startsWith("CwsSeekEvent")) {
                seeks.add(describe(event));
            }
        }
        assertEquals(List.of("CwsSeekEvent pss 30000", "CwsSeekEvent pse"), seeks);
    }

    @Test
    public void aFailedPlaybackIsReportedAsAFatalErrorThatEndsItsSession() {
        tracker().reportPlaybackFailed("Source error 404", Map.of("assetName", "Jornal"));
        List<JsonObject> events = events("Jornal");
        JsonObject error = events.get(0);
        assertEquals("CwsErrorEvent", text(error, "t"));
        assertEquals("Source error 404", text(error, "err"));
        assertTrue(error.get("ft").getAsBoolean());
        assertEquals("CwsSessionEndEvent", text(events.get(events.size() - 1), "t"));
    }

    @Test
    public void theClientProbesBothIpFamiliesAtTheGateway() {
        int before = server.analyticsReports("probe").size();
        tracker();
        await(() -> server.analyticsReports("probe").size() >= before + 2);
        List<JsonObject> probes = server.analyticsReports("probe").subList(before, before + 2);
        assertEquals("ipv4", text(probes.get(0), "family"));
        assertTrue(text(probes.get(0), "c3.domain").startsWith("ipv4."));
        assertEquals("ipv6", text(probes.get(1), "family"));
    }

    @Test
    public void aGatewayHostOfZeroStartsNoProbe() {
        String setting = System.clearProperty("analytics.gateway.url");
        try {
            HintedClient client = new HintedClient(new model.ClientConfig(new platform.AndroidSystemInterface(
                    ApplicationProvider.getApplicationContext())), new ClientSettings("http://0/", 60000), "customer-key");
            assertEquals(-1, client.ipv4Id);
            assertEquals(-1, client.ipv6Id);
        } finally {
            System.setProperty("analytics.gateway.url", setting);
        }
    }

    @Test
    public void endingAPlaybackRestoresThePlaybackDefaults() {
        ConvivaVideoTracker tracker = tracker();
        tracker.reportPlaybackRequested(Map.of("assetName", "Defaults"));
        tracker.reportPlaybackMetric("Conviva.playback_buffer_length", 4000);
        tracker.reportPlaybackMetric("Conviva.playback_dropped_frames_count", 3);
        tracker.reportPlaybackEnded();
        events("Defaults");
        assertEquals(-1, tracker.state.lastPosition, 0);
        assertEquals(-1, tracker.state.startTime);
    }

    @Test
    public void releaseEndsEveryTrackerAndTheClient() {
        tracker().reportPlaybackRequested(Map.of("assetName", "Released 1"));
        AnalyticsState.buildVideoAnalytics(ApplicationProvider.getApplicationContext())
                .reportPlaybackRequested(Map.of("assetName", "Released 2"));
        HintedClient client = AnalyticsState.monitor;
        AnalyticsState.release();
        await(() -> AnalyticsState.observers == null);
        assertNull(AnalyticsState.monitor);
        assertTrue(client.released);
        events("Released 1");
        events("Released 2");
    }
}
