package pt.iol.tviplayer.androidtv.ui.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import admodel.AdItem;
import analytics.AnalyticsState;
import analytics.VideoAnalyticsTest;
import app.ads.AdMedia;
import app.bridge2.PlayerEventBridge;
import app.config.ViewHost;
import app.events.PlaybackEvent;
import app.events.SeekEvent;
import app.model2.EventBatch;
import events.VodInfoEvent;
import page.WebPlayerPage;
import playlist.PlaylistItem;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItemDetail;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.VodInfo;
import stubs.server.StandInServer;

/**
 * The player screen opened with a video's or a channel's extras, as the home, search, details
 * and season screens open it; the page's events are driven as the web player would send them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = TestBackEnd.server();
    }

    ActivityController<PlayerActivity> player;

    /** These tests begin behind the licence: the page leaves setup unanswered (PlayerLicenceTest has the refusal). */
    @Before
    public void behindTheLicence() {
        WebPlayerPage.answersSetup = false;
    }

    @After
    public void close() {
        WebPlayerPage.answersSetup = true;
        if (player != null) {
            player.pause().stop().destroy();
        }
        if (AnalyticsState.monitor != null) {
            AnalyticsState.release();
            TestBackEnd.waitFor("the analytics' release", () -> AnalyticsState.monitor == null);
        }
    }

    /** A video's extras, as HomeFragment puts them. */
    static Intent video(String id) {
        TestBackEnd.Events events = new TestBackEnd.Events(AppApplication.App.appComponent.eventBusProvider.get());
        AppApplication.App.appComponent.tviPlayerManagerProvider.get().loadVodInfo(id);
        VodInfo vodInfo = events.await(VodInfoEvent.class, e -> e.vodInfo.getId().equals(id)).vodInfo;
        events.stop();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PlayerActivity.class);
        intent.putExtra("vod", vodInfo);
        intent.putExtra("vodId", vodInfo.getId());
        intent.putExtra("vodUrl", vodInfo.getUrl());
        intent.putExtra("nextEpisode", vodInfo.getNextEpisode());
        intent.putExtra("vodDuration", vodInfo.getDuration());
        intent.putExtra("vodType", "integra");
        intent.putExtra("vodTitle", vodInfo.getTitle());
        intent.putExtra("vodProgramId", vodInfo.getProgramId());
        intent.putExtra("vodProgramTitle", vodInfo.getProgramTitle());
        return intent;
    }

    PlayerActivity open(Intent intent) {
        player = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return player.get();
    }

    /** The page's event of one of the player's bridges. */
    static void pageEvent(PlayerActivity activity, String bridge, Enum<?> event, String payload) {
        ((PlayerEventBridge<?>) ((WebPlayerPage) Shadow.extract(activity.playerView.webView))
                .getJavascriptInterface(bridge)).onEvent(event.ordinal(), payload);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        VideoAnalyticsTest.drain();
    }

    /** The events that the session of the asset reported, once its end has come. */
    static List<String> sessionEvents(String asset) {
        TestBackEnd.waitFor("the end of the session of " + asset, () -> server.analyticsReports("session").stream()
                .anyMatch(report -> asset.equals(report.get("an").getAsString()) && report.toString().contains("CwsSessionEndEvent")));
        List<String> events = new ArrayList<>();
        for (JsonObject report : server.analyticsReports("session")) {
            if (asset.equals(report.get("an").getAsString())) {
                for (JsonElement element : report.getAsJsonArray("evs")) {
                    JsonObject event = element.getAsJsonObject();
                    String type = event.get("t").getAsString();
                    events.add(type.equals("CwsStateChangeEvent") ? event.getAsJsonObject("new").toString()
                            : type + (event.has("act") ? " " + event.get("act").getAsString() : "")
                            + (event.has("err") ? " " + event.get("err").getAsString() : ""));
                }
            }
        }
        return events;
    }

    @Test
    public void aVideosExtrasBecomeThePlayersConfigAndItsPlaybackIsRequestedFromTheAnalytics() {
        Intent intent = video("v-farol-201");
        PlayerActivity activity = open(intent);
        ViewHost config = activity.playerView.stateTracker.config;
        PlaylistItem item = config.playlistItems.get(0);
        assertEquals(intent.getStringExtra("vodUrl"), item.file);
        assertEquals("O regresso", item.title);
        assertEquals(((VodInfo) intent.getSerializableExtra("vod")).getCapa(), item.imageUrl);
        assertEquals(null, config.schedule);
        TestBackEnd.waitFor("the requested playback's first report", () -> server.analyticsReports("session").stream()
                .anyMatch(report -> "O regresso".equals(report.get("an").getAsString())
                        && report.get("url").getAsString().equals(item.file)));
    }

    @Test
    public void aChannelsAdUnitIsItsPreRollAndADaiChannelsIsItsStreamsAdUnit() {
        for (boolean dai : new boolean[]{false, true}) {
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PlayerActivity.class);
            intent.putExtra("channel", new LiveItemDetail());
            intent.putExtra("channelId", "ch-mundo");
            intent.putExtra("channelTitle", "Canal Mundo");
            intent.putExtra("channelUrl", server.baseUrl() + "streams/live/ch-mundo.m3u8?wmsAuthSign=t");
            intent.putExtra("channelAdUnit", "/stand-in/canal-mundo");
            intent.putExtra("channelDAI", dai);
            ViewHost config = open(intent).playerView.stateTracker.config;
            assertTrue(config.live);
            if (dai) {
                assertEquals("ch-mundo", ((AdMedia) config.schedule).track.assetKey);
                assertEquals("/stand-in/canal-mundo", ((AdMedia) config.schedule).track.adTagParameters.get("iu"));
            } else {
                AdItem preRoll = ((EventBatch) config.schedule).entries.get(0);
                assertEquals(List.of("/stand-in/canal-mundo"), preRoll.tags);
                assertEquals("pre", preRoll.offset);
            }
            player.pause().stop().destroy();
            player = null;
        }
    }

    @Test
    public void theInfoOverlayHidesAfterAWhileAndAKeyBringsItBack() {
        PlayerActivity activity = open(video("v-farol-201"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.infoHidden);
        assertEquals(0f, activity.playerInfoLayout.getAlpha(), 0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.infoHidden);
        assertEquals(1f, activity.playerInfoLayout.getAlpha(), 0);
    }

    @Test
    public void timeEventsMoveTheProgressBarAndTheTimeText() {
        PlayerActivity activity = open(video("v-farol-201"));
        assertTrue(activity.progressWidth > 0);
        assertEquals("43:30", activity.playerCurrentDuration.getText().toString());
        pageEvent(activity, "SeekBridge", SeekEvent.TIME, "{\"position\":1305,\"duration\":2610}");
        assertEquals("21:45", activity.playerCurrentTime.getText().toString());
        assertEquals(activity.progressWidth / 2, activity.playerProgress.getLayoutParams().width);
        assertEquals(View.GONE, activity.nextEpisodeLayout.getVisibility());
    }

    @Test
    public void nearTheEndOfAnEpisodeTheNextEpisodeCardShowsAndTheEndStartsThatEpisode() {
        AppApplication.App.getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE).edit().putString("userId", "u-marta").commit();
        try {
            PlayerActivity activity = open(video("v-farol-201"));
            pageEvent(activity, "SeekBridge", SeekEvent.TIME, "{\"position\":2595,\"duration\":2610}");
            assertEquals(View.VISIBLE, activity.nextEpisodeLayout.getVisibility());
            assertEquals("A seguir: Luz apagada", activity.nextEpisodeLabel.getText().toString());
            pageEvent(activity, "PlaybackBridge", PlaybackEvent.COMPLETE, "{}");
            Intent[] next = new Intent[1];
            TestBackEnd.waitFor("the next episode's screen", () ->
                    (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(PlayerActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals("v-farol-202", next[0].getStringExtra("vodId"));
            assertEquals("Luz apagada", next[0].getStringExtra("vodTitle"));
            assertTrue(activity.isFinishing());
        } finally {
            AppApplication.App.getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE).edit().remove("userId").commit();
        }
    }

    @Test
    public void thePlayersEventsAndBitrateReachThePlaybacksAnalyticsSession() {
        PlayerActivity activity = open(video("v-vales-101"));
        pageEvent(activity, "PlaybackBridge", PlaybackEvent.PLAY, "{\"oldstate\":\"buffering\",\"playReason\":\"AUTOSTART\"}");
        MediaLoadData video = new MediaLoadData(C.DATA_TYPE_MEDIA, C.TRACK_TYPE_VIDEO,
                new Format.Builder().setPeakBitrate(1800000).build(), C.SELECTION_REASON_INITIAL, null, 0, 2000);
        ((app.playback2.PlayerController) activity.playerView.provider.getSessionInfo()).analyticsListener
                .onDownstreamFormatChanged(null, video);
        VideoAnalyticsTest.drain();
        pageEvent(activity, "SeekBridge", SeekEvent.SEEK, "{\"position\":10,\"offset\":600}");
        pageEvent(activity, "SeekBridge", SeekEvent.SEEKED, "{\"position\":600}");
        pageEvent(activity, "PlaybackBridge", PlaybackEvent.PAUSE, "{\"oldstate\":\"playing\",\"pauseReason\":\"INTERACTION\"}");
        pageEvent(activity, "PlaybackBridge", PlaybackEvent.COMPLETE, "{}");
        assertEquals(List.of("{\"ps\":\"2\"}", "{\"br\":\"1800\"}", "CwsSeekEvent pss", "CwsSeekEvent pse",
                "{\"ps\":\"4\"}", "CwsSessionEndEvent"), sessionEvents("O vale do rio"));
    }

    @Test
    public void aPlaybackErrorIsReportedAsTheSessionsFailure() {
        PlayerActivity activity = open(video("v-comboio"));
        pageEvent(activity, "PlaybackBridge", PlaybackEvent.ERROR, "{\"message\":\"Cannot load M3U8\",\"code\":232011}");
        List<String> events = sessionEvents(activity.title);
        assertEquals("CwsErrorEvent Cannot load M3U8", events.get(0));
        assertEquals("CwsSessionEndEvent", events.get(events.size() - 1));
    }
}
