package ima.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import analytics.AnalyticsState;
import app.ads.event.FullEvent;
import app.ads.event.OffsetEvent;
import app.ads2.DaiVideoStreamPlayer;
import app.ads2.DaiWebBridge;
import app.bridge2.PlayerEventBridge;
import app.events.AdEvent2;
import app.events.SetupEvent;
import app.playback2.PlayerController;
import app.playback2.PlayerTrackController;
import base.ClientScope;
import device.Decoders;
import page.WebPlayerPage;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItemDetail;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;
import visitors.OnAdBreakEndListener;
import visitors.OnAdImpressionListener;

/**
 * The ads of a channel on the player screen, behind the licence (the page leaves setup
 * unanswered, then the test gives its ready event): the test plays the page's ad plugins, which call the bridges that the player view
 * registered with the advertising block of the setup that the screen sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    ActivityController<PlayerActivity> screen;
    PlayerActivity activity;
    WebPlayerPage page;
    final List<ClientScope> heard = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestBackEnd.server();
    }

    @Before
    public void behindTheLicence() {
        WebPlayerPage.answersSetup = false;
        Decoders.install();
    }

    @After
    public void close() {
        WebPlayerPage.answersSetup = true;
        screen.pause().stop().destroy();
        if (AnalyticsState.monitor != null) {
            AnalyticsState.release();
            TestBackEnd.waitFor("the analytics' release", () -> AnalyticsState.monitor == null);
        }
    }

    static String stream(String path) {
        return TestBackEnd.server().baseUrl() + "streams/" + path + ".m3u8";
    }

    /** Opens the player screen with a channel's extras, as the home screen does. */
    void open(String adUnit, boolean dai) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PlayerActivity.class);
        intent.putExtra("channel", new LiveItemDetail());
        intent.putExtra("channelId", "ch-mundo");
        intent.putExtra("channelTitle", "Canal Mundo");
        intent.putExtra("channelUrl", stream("live/ch-mundo") + "?wmsAuthSign=t");
        intent.putExtra("channelAdUnit", adUnit);
        intent.putExtra("channelDAI", dai);
        screen = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        activity = screen.get();
        page = Shadow.extract(activity.playerView.webView);
        // The page past its setup: its ready event
        ((PlayerEventBridge<?>) page.getJavascriptInterface("SetupBridge")).onEvent(SetupEvent.READY.ordinal(), "{\"setupTime\":120}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The advertising block of the page's setup, as the named ad plugin is given it. */
    JSONObject advertising(String plugin) throws Exception {
        for (String script : page.scripts) {
            if (script.startsWith("playerInstance.setup(")) {
                JSONObject setup = new JSONObject(script.substring(21, script.indexOf("});") + 1));
                return setup.getJSONObject("plugins").getJSONObject(plugin).getJSONObject("advertising");
            }
        }
        throw new AssertionError("no setup");
    }

    /** The page's IMA plugin: it starts the bridge and asks for the schedule's ads. */
    ImaJsBridge requestAds() throws Exception {
        ImaJsBridge bridge = (ImaJsBridge) page.getJavascriptInterface("ImaJsBridge");
        bridge.init("", "");
        bridge.requestAds(advertising("imaPluginSdk").getJSONArray("schedule").toString(), true);
        return bridge;
    }

    boolean paged(String part) {
        return String.join("\n", page.scripts).contains(part);
    }

    void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(2);
        }
    }

    PlayerController player() {
        return (PlayerController) activity.playerView.provider.controller;
    }

    ImaJsBridge prerollPlaying() throws Exception {
        open(stream("vod/v-farol-101"), false);
        ImaJsBridge bridge = requestAds();
        runUntil(() -> paged("playerInstance.trigger('adPlay'"));
        return bridge;
    }

    @Test
    public void aChannelsPrerollPlaysOnTheSharedPlayerAndItsEventsReachThePageAndTheSubscribers() throws Exception {
        open(stream("vod/v-farol-101"), false);
        activity.playerView.fullScreenModules.analytics.addListener(AdEvent2.AD_IMPRESSION, (OnAdImpressionListener) heard::add);
        activity.playerView.fullScreenModules.analytics.addListener(AdEvent2.AD_BREAK_END, (OnAdBreakEndListener) heard::add);
        ImaJsBridge bridge = requestAds();
        runUntil(() -> paged("playerInstance.trigger('adPlay'"));
        assertEquals(stream("vod/v-farol-101"), bridge.videoPlayer.contentUrl);
        assertSame(bridge.videoPlayer.mediaPlayer, player().playerSession);
        assertTrue(((PlayerTrackController) player().playerSession).player.getPlayWhenReady());
        assertTrue(paged("playerInstance.trigger('adBreakStart', {\"client\":\"GOOGIMA_SDKS\""));
        assertTrue(paged("\"adposition\":\"PRE\""));
        assertTrue(activity.adBreakActive);
        runUntil(() -> paged("playerInstance.trigger('adBreakEnd'"));
        assertTrue(paged("playerInstance.trigger('adTime'"));
        assertTrue(paged("playerInstance.trigger('adComplete'"));
        assertFalse(activity.adBreakActive);
        assertEquals(2, heard.size());
        assertEquals("GOOGIMA_SDKS", ((FullEvent) heard.get(0)).source);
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
    public void anAdUnitThatGivesNoAdUnblocksTheContentAndEndsTheBreak() throws Exception {
        open("/stand-in/canal-mundo", false);
        ImaJsBridge bridge = requestAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paged("playerInstance.plugins.imaPluginSdk.unblockContent();"));
        assertTrue(paged("playerInstance.trigger('adError', {\"client\":\"GOOGIMA_SDKS\""));
        assertTrue(paged("playerInstance.trigger('adBreakEnd'"));
        assertNull(bridge.videoPlayer.mediaPlayer);
    }

    /** The page's DAI plugin: it starts the bridge and requests the stream of the setup's stream request. */
    DaiWebBridge requestStream(String contentUrl) throws Exception {
        DaiWebBridge bridge = (DaiWebBridge) page.getJavascriptInterface("DaiWebBridge");
        bridge.init();
        shadowOf(Looper.getMainLooper()).idle();
        bridge.requestStream(advertising("daiPluginSdk").getJSONObject("stream").toString(), contentUrl);
        return bridge;
    }

    @Test
    public void aLiveChannelWithDaiRequestsItsStreamAndPlaysIt() throws Exception {
        open("/stand-in/canal-mundo", true);
        String live = activity.streamUrl;
        DaiWebBridge bridge = requestStream(live);
        runUntil(() -> live.equals(player().currentUrl));
        assertEquals(live, ((DaiVideoStreamPlayer) bridge.controller.videoStreamPlayer).streamUrl);
        assertEquals(bridge.controller.streamId, bridge.controller.streamManager.getStreamId());
        assertEquals("", bridge.getPreviousCuePointForStreamTime(10));
    }

    @Test
    public void theDaiPagesResumeAndPauseAfterItsDestroyDoNothing() throws Exception {
        open("/stand-in/canal-mundo", true);
        DaiWebBridge bridge = (DaiWebBridge) page.getJavascriptInterface("DaiWebBridge");
        bridge.init();
        bridge.destroy();
        bridge.resumeAd();
        bridge.pauseAd(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bridge.controller);
    }

    @Test
    public void aDaiStreamThatCannotBeHadIsReportedToThePage() throws Exception {
        open("/stand-in/canal-mundo", true);
        DaiWebBridge bridge = requestStream("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paged("playerInstance.trigger('adError', {\"client\":\"IMA_DAI\""));
        assertTrue(paged("playerInstance.plugins.daiPluginSdk.finishedDaiRequest('null', false, 'other');"));
        assertNull(bridge.controller.streamManager);
    }
}
