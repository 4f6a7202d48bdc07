package ima.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.jwplayer.pub.view.JWPlayerView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import admodel.AdItem;
import app.ads.AdPod;
import app.ads.event.FullEvent;
import app.ads.event.OffsetEvent;
import app.ads2.DaiConfig;
import app.ads2.DaiVideoStreamPlayer;
import app.ads2.DaiWebBridge;
import app.events.AdEvent2;
import app.license.Edition;
import app.licensing.LicenseInfo;
import app.media2.MediaUtils;
import app.model.MediaTagInfo;
import app.playback2.PlayerController;
import app.playback2.PlayerTrackController;
import app.player.ItemHolder;
import app.player2.PlayerScriptCommands;
import base.ClientScope;
import device.Decoders;
import json.AdJsonMapper;
import json.RequestJsonMapper;
import json.StreamRequestJsonMapper;
import page.WebPlayerPage;
import player.events.PlayerEventSink;
import player.events.ScriptExecutor;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import visitors.OnAdBreakEndListener;
import visitors.OnAdImpressionListener;

/**
 * The ads, behind the licence: the page's calls into the IMA and DAI bridges, made on the player
 * that JWPlayerView built, with its script executor past the key and the page ready.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    ComponentActivity activity;
    JWPlayerView view;
    WebPlayerPage page;
    ScriptExecutor scripts;
    final List<ClientScope> heard = new ArrayList<>();
    final PlayerEventSink cues = new PlayerEventSink() {
        public void onBuffer() {
        }

        public void setCues(List<MediaTagInfo> list) {
        }
    };

    @BeforeClass
    public static void server() {
        TestBackEnd.server();
    }

    @Before
    public void build() {
        Decoders.install();
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.setContentView(R.layout.activity_player);
        view = activity.findViewById(R.id.jwplayer);
        page = Shadow.extract(view.webView);
        scripts = new ScriptExecutor(activity, view.webView);
        scripts.licenseInfo = new LicenseInfo(Edition.INVALID);
        scripts.ready = true;
        shadowOf(Looper.getMainLooper()).idle();
    }

    ImaJsBridge ima() {
        new ImaJsBridge(activity, view.lifecycleEventDispatcher, view.webView, view.handler, scripts, view, null,
                new WebViewTracker(view, 0), view.provider.controller, cues, view.stateTracker, view.fullScreenModules.metrics,
                view.fullScreenModules.analytics, new RequestJsonMapper(), new AdJsonMapper(), null, null,
                ImaSdkFactory.getInstance(), view.provider.sessionTracker, new PlayerScriptCommands(scripts));
        shadowOf(Looper.getMainLooper()).idle();
        ImaJsBridge bridge = (ImaJsBridge) page.getJavascriptInterface("ImaJsBridge");
        bridge.init("", "");
        return bridge;
    }

    static String stream(String path) {
        return TestBackEnd.server().baseUrl() + "streams/" + path + ".m3u8";
    }

    boolean paged(String part) {
        return String.join("\n", page.scripts).contains(part);
    }

    void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(2);
        }
    }

    PlayerController player() {
        return (PlayerController) view.provider.controller;
    }

    ImaJsBridge prerollPlaying() throws Exception {
        ImaJsBridge bridge = ima();
        AdItem.AdItemBuilder item = new AdItem.AdItemBuilder();
        item.setTag(stream("vod/v-farol-101"));
        item.offset = "pre";
        AdPod.Builder pod = new AdPod.Builder();
        pod.ads = List.of(item.build());
        // The page's ad plugin asks for the pre-roll of the advertising block that setup gave it.
        JSONArray schedule = MediaUtils.createMetricsCollector().serialize(pod.build()).getJSONArray("schedule");
        bridge.requestAds(schedule.toString(), true);
        runUntil(() -> paged("playerInstance.trigger('adPlay'"));
        return bridge;
    }

    @Test
    public void aScheduledPrerollPlaysOnTheSharedPlayerAndItsEventsReachThePageAndTheSubscribers() throws Exception {
        view.fullScreenModules.analytics.addListener(AdEvent2.AD_IMPRESSION, (OnAdImpressionListener) heard::add);
        view.fullScreenModules.analytics.addListener(AdEvent2.AD_BREAK_END, (OnAdBreakEndListener) heard::add);
        ImaJsBridge bridge = prerollPlaying();
        assertEquals(stream("vod/v-farol-101"), bridge.videoPlayer.contentUrl);
        assertSame(bridge.videoPlayer.mediaPlayer, player().playerSession);
        assertTrue(((PlayerTrackController) player().playerSession).player.getPlayWhenReady());
        assertTrue(paged("playerInstance.trigger('adBreakStart', {\"client\":\"GOOGIMA_SDKS\""));
        assertTrue(paged("\"adposition\":\"PRE\""));
        runUntil(() -> paged("playerInstance.trigger('adBreakEnd'"));
        assertTrue(paged("playerInstance.trigger('adTime'"));
        assertTrue(paged("playerInstance.trigger('adComplete'"));
        assertEquals(2, heard.size());
        assertEquals("GOOGIMA_SDKS", ((FullEvent) heard.get(0)).source);
        assertEquals(-1, ((FullEvent) heard.get(0)).rank);
        assertEquals(1, ((OffsetEvent) heard.get(1)).offset);
    }

    @Test
    public void thePagesPauseAndSkipReachThePlayingAdAndTheSkipEndsTheBreak() throws Exception {
        ImaJsBridge bridge = prerollPlaying();
        bridge.pauseAd(true);
        runUntil(() -> paged("playerInstance.trigger('adPause'"));
        assertFalse(((PlayerTrackController) player().playerSession).player.getPlayWhenReady());
        bridge.skipAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paged("playerInstance.trigger('adSkipped'"));
        assertTrue(paged("playerInstance.trigger('adBreakEnd'"));
        assertNull(player().playerSession);
        assertNull(bridge.adsController.manager);
    }

    @Test
    public void anAdErrorUnblocksTheContentAndCountsTowardTheBreak() {
        ImaJsBridge bridge = ima();
        bridge.requestAds("[{\"tag\":\"no ad here\",\"offset\":\"pre\"}]", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paged("playerInstance.plugins.imaPluginSdk.unblockContent();"));
        assertTrue(paged("playerInstance.trigger('adError', {\"client\":\"GOOGIMA_SDKS\""));
        assertTrue(paged("playerInstance.trigger('adBreakEnd'"));
        assertNull(bridge.videoPlayer.mediaPlayer);
    }

    DaiWebBridge dai() {
        new DaiWebBridge(view, view.webView, view.handler, activity, view.lifecycleEventDispatcher, cues, null, scripts,
                new DaiConfig(), view.fullScreenModules.network, view.fullScreenModules.buffering, view.fullScreenModules.session,
                new ItemHolder(), view.provider.controller, new StreamRequestJsonMapper(), view.fullScreenModules.clock,
                new PlayerScriptCommands(scripts), activity);
        shadowOf(Looper.getMainLooper()).idle();
        DaiWebBridge bridge = (DaiWebBridge) page.getJavascriptInterface("DaiWebBridge");
        bridge.init();
        shadowOf(Looper.getMainLooper()).idle();
        return bridge;
    }

    @Test
    public void aLiveChannelWithDaiRequestsItsStreamAndPlaysIt() throws Exception {
        String token;
        try (InputStream in = new URL(TestBackEnd.server().baseUrl() + "matrix?userId=u-marta").openStream()) {
            token = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String live = stream("live/ch-mundo") + "?wmsAuthSign=" + token;
        DaiWebBridge bridge = dai();
        bridge.requestStream("{\"assetKey\":\"ch-mundo\",\"streamType\":\"hls\"}", live);
        runUntil(() -> player().playerSession != null
                && ((PlayerTrackController) player().playerSession).player.getCurrentPosition() > 500);
        assertEquals(live, ((DaiVideoStreamPlayer) bridge.controller.videoStreamPlayer).streamUrl);
        assertEquals(live, player().currentUrl);
        assertEquals(bridge.controller.streamId, bridge.controller.streamManager.getStreamId());
        assertEquals("", bridge.getPreviousCuePointForStreamTime(10));
    }

    @Test
    public void aDaiStreamThatCannotBeHadIsReportedToThePage() {
        DaiWebBridge bridge = dai();
        bridge.requestStream("{\"assetKey\":\"ch-mundo\"}", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paged("playerInstance.trigger('adError', {\"client\":\"IMA_DAI\""));
        assertTrue(paged("playerInstance.plugins.daiPluginSdk.finishedDaiRequest('null', false, 'other');"));
        assertNull(bridge.controller.streamManager);
    }
}
