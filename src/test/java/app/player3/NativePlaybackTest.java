package app.player3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.jwplayer.pub.view.JWPlayerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.net.Uri;

import app.ads.event.FailureEvent;
import app.ads.event.RangeEvent;
import app.events.PlaybackEvent;
import app.events.SeekEvent;
import app.playback2.PlayerEventListener;
import app.playback2.PlayerTrackController;
import base.ClientScope;
import device.Decoders;
import page.WebPlayerPage;
import player.events.SourceGroup;
import pt.iol.tviplayer.androidtv.R;
import stubs.server.StandInServer;
import visitors.OnErrorListener;
import visitors.OnTimeListener;

/**
 * The page's calls into the native provider (JsPlayerBridge), made on the player JWPlayerView
 * built, as the page makes them once the licence lets it run.
 */
@RunWith(RobolectricTestRunner.class)
public class NativePlaybackTest {
    static StandInServer server;
    ActivityController<ComponentActivity> activity;
    JWPlayerView view;
    JsPlayerBridge page;
    final List<ClientScope> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void inflate() {
        Decoders.install();
        activity = Robolectric.buildActivity(ComponentActivity.class).setup();
        activity.get().setContentView(R.layout.activity_player);
        view = activity.get().findViewById(R.id.jwplayer);
        shadowOf(Looper.getMainLooper()).idle();
        page = (JsPlayerBridge) ((WebPlayerPage) Shadow.extract(view.webView)).getJavascriptInterface("ProviderBridge0");
    }

    /** Closes the activity, which releases the player: a player left playing would run on through the later tests. */
    @After
    public void close() {
        activity.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void play(String url) {
        String item = "{\"file\":\"" + url + "\"}";
        page.init(item, "provider0", 0);
        page.setSource(url, "hls", item, -1, false, 1);
        page.load();
        page.play();
    }

    /** Runs the main looper in 20 ms steps until done, for a minute of real time at most (the loads are real). */
    void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(2);
        }
    }

    String scripts() {
        StringBuilder all = new StringBuilder();
        for (SourceGroup group : view.scriptQueue.pending) {
            all.append(group.name).append('\n');
        }
        return all.toString();
    }

    PlayerTrackController session() {
        return (PlayerTrackController) view.provider.mediaPlayer;
    }

    @Test
    public void pageSetSourceLoadPlayPlaysTheStandInStreamAndReportsStateAndTime() throws Exception {
        view.fullScreenModules.session.addListener(SeekEvent.TIME, (OnTimeListener) heard::add);
        play(server.baseUrl() + "streams/vod/v-farol-101.m3u8");
        runUntil(() -> heard.size() > 5 && session().player.getCurrentPosition() > 500);
        assertEquals(Player.STATE_READY, session().player.getPlaybackState());
        assertTrue(session().player.getCurrentPosition() > 500);
        RangeEvent time = (RangeEvent) heard.get(heard.size() - 1);
        assertEquals(6.0, time.maximum, 0.1);
        assertTrue(time.minimum > 0);
        assertTrue(scripts(), scripts().contains("jwplayer.mobileSdk.trigger('itemLoaded', 'provider0');"));
        assertTrue(scripts(), scripts().contains("jwplayer.mobileSdk.trigger('state', 'provider0', 'playing');"));
    }

    @Test
    public void unmutingAfterASecondMuteRestoresTheVolume() throws Exception {
        play(server.baseUrl() + "streams/vod/v-farol-101.m3u8");
        runUntil(() -> scripts().contains("'playing'"));
        page.mute(true);
        page.mute(true);
        page.mute(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.0f, session().player.getVolume(), 0.0f);
    }

    String localMaster() throws IOException {
        Path dir = Files.createTempDirectory("hls");
        for (String name : new String[]{"master.m3u8", "subs.m3u8", "subs.vtt"}) {
            String text = new String(getClass().getResourceAsStream("/hls/" + name).readAllBytes(), StandardCharsets.UTF_8);
            Files.writeString(dir.resolve(name), text.replace("SERVER/", server.baseUrl()));
        }
        return dir.resolve("master.m3u8").toUri().toString();
    }

    @Test
    public void qualityLevelsAudioTracksAndCaptionsAreListedAndSelectable() throws Exception {
        play(localMaster());
        runUntil(() -> scripts().contains("'playing'"));
        // The device's video surface reports the first frame's size (Robolectric has none).
        ((PlayerEventListener) session().listener).onVideoSizeChanged(new VideoSize(160, 90));
        String scripts = scripts();
        assertTrue(scripts, scripts.contains("{\"label\":\"Auto\",\"bitrate\":-1,\"width\":-1,\"height\":-1,\"index\":0,\"playlistPosition\":-1},"
                + "{\"label\":\"180p (400 kbps)\",\"bitrate\":400000,\"width\":320,\"height\":180,\"index\":1,\"playlistPosition\":0},"
                + "{\"label\":\"90p (200 kbps)\",\"bitrate\":200000,\"width\":160,\"height\":90,\"index\":2,\"playlistPosition\":1}]"));
        assertTrue(scripts, scripts.contains("jwplayer.mobileSdk.trigger('audioTracks', 'provider0', [{\"name\":\"Portugues\",\"language\":\"pt\",\"groupid\":\"aud:Portugues\",\"defaulttrack\":true,\"autoselect\":true},"
                + "{\"name\":\"English\",\"language\":\"en\",\"groupid\":\"aud:English\",\"defaulttrack\":false,\"autoselect\":true}], 0);"));
        assertTrue(scripts, scripts.contains("playerInstance.trigger('captionsList', {\"tracks\":[{\"file\":\"off\",\"kind\":\"captions\",\"label\":\"Off\",\"default\":false},"
                + "{\"file\":\"subs:Legendas\",\"kind\":\"captions\",\"label\":\"Legendas\",\"default\":false}],\"track\":0});"));
        page.setCurrentQuality(2);
        page.setCurrentAudioTrack(1);
        page.setSubtitlesTrack(1);
        runUntil(() -> session().player.getVideoFormat() != null && session().player.getVideoFormat().width == 160
                && session().player.getAudioFormat() != null && "en".equals(session().player.getAudioFormat().language));
        assertEquals(1, session().getTrackIndex(0));
        assertEquals(1, session().getTrackIndex(1));
        assertEquals(0, session().getTrackIndex(2));
        assertTrue(session().textSelectionActive);
        assertEquals("en", session().player.getAudioFormat().language);
        assertEquals(160, session().player.getVideoFormat().width);
        // The auto level gives the choice back to the player.
        page.setCurrentQuality(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(session().trackSelector.getParameters().getSelectionOverride(0,
                session().trackSelector.getCurrentMappedTrackInfo().getTrackGroups(0)));
    }

    @Test
    public void anUnreachableStreamEndsInThePlayersErrorEventWithItsCode() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        view.fullScreenModules.network.addListener(PlaybackEvent.ERROR, (OnErrorListener) heard::add);
        play("http://127.0.0.1:" + port + "/streams/vod/v-farol-101.m3u8");
        runUntil(() -> scripts().contains("'error'"));
        // What the page's script queue hands the page once it runs.
        for (SourceGroup group : view.scriptQueue.pending) {
            view.webView.evaluateJavascript(group.name, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scripts(), scripts().contains("jwplayer.mobileSdk.trigger('error', 'provider0', 'technicalError', 271000, '0');"));
        assertEquals(1, heard.size());
        FailureEvent error = (FailureEvent) heard.get(0);
        assertEquals(271000, error.code);
        assertEquals("technicalError", error.message);
        assertTrue(view.handlerRegistry.dispatcher.pendingErrors.exceptions.isEmpty());
    }

    @Test(timeout = 60000)
    public void anErrorWrappedInPlayerErrorsIsReportedWithTheCodeOfItsRootCause() {
        HttpDataSource.InvalidResponseCodeException notFound = new HttpDataSource.InvalidResponseCodeException(404,
                "Not Found", null, Collections.emptyMap(), new DataSpec(Uri.parse("http://127.0.0.1/a.m3u8")), new byte[0]);
        ExoPlaybackException source = ExoPlaybackException.createForSource(notFound,
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS);
        ExoPlaybackException renderer = ExoPlaybackException.createForRenderer(source, "video", 0, null, 4, false,
                PlaybackException.ERROR_CODE_DECODING_FAILED);
        view.provider.providerId = "provider0";
        view.provider.onError(renderer);
        assertTrue(scripts(), scripts().contains("jwplayer.mobileSdk.trigger('error', 'provider0', 'technicalError', 271404, '0');"));
        assertSame(renderer, view.handlerRegistry.dispatcher.pendingErrors.exceptions.get(0));
    }
}
