package com.jwplayer.pub.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.ads.event.NamedCountEvent;
import app.ads.event.RangeEvent;
import app.ads2.DaiWebBridge;
import app.bridge2.PlayerEventBridge;
import app.bridge2.ScriptSource;
import app.config.ViewHost;
import app.events.PlaybackEvent;
import app.events.SeekEvent;
import app.events.SetupEvent;
import app.player.PlayerController;
import app.player2.PlaybackController;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.ErrorView;
import base.ClientScope;
import page.WebPlayerPage;
import player.events.PlaylistJsBridge;
import playlist.PlaylistItem;
import pt.iol.tviplayer.androidtv.R;
import visitors.OnPauseListener;
import visitors.OnPlayListener;
import visitors.OnSeekListener;
import visitors.OnSetupErrorListener;
import visitors.OnTimeListener;

@RunWith(RobolectricTestRunner.class)
public class JWPlayerViewTest {
    ActivityController<ComponentActivity> activity;
    JWPlayerView view;
    final List<ClientScope> heard = new ArrayList<>();

    @Before
    public void inflate() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup();
        activity.get().setContentView(R.layout.activity_player);
        view = activity.get().findViewById(R.id.jwplayer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    WebPlayerPage page() {
        return Shadow.extract(view.webView);
    }

    ControlsContainerView controls() {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ControlsContainerView) {
                return (ControlsContainerView) view.getChildAt(i);
            }
        }
        return null;
    }

    PlayerEventBridge<?> bridge(String name) {
        return (PlayerEventBridge<?>) page().getJavascriptInterface(name);
    }

    @Test
    public void inflatedViewBuildsThePlayerAndRegistersItsBridgesWithThePage() {
        assertEquals(12, view.handlerRegistry.listeners.size());
        for (ScriptSource source : view.handlerRegistry.listeners) {
            assertSame(source, bridge(((PlayerEventBridge<?>) source).bridgeName));
        }
        PlayerController player = (PlayerController) view.getPlayer();
        assertSame(view.webBridge, player.config);
        assertSame(player, view.provider.currentItem);
        assertTrue(page().getJavascriptInterface("PlaylistJsBridge") instanceof PlaylistJsBridge);
        assertTrue(controls() != null);
        assertTrue(page().getJavascriptInterface("DaiWebBridge") instanceof DaiWebBridge);
    }

    @Test
    public void pagePlayPauseSeekAndTimeReachTheSubscribersAndTheState() {
        PlayerController player = (PlayerController) view.getPlayer();
        // The public event types, 1-based: play 48, pause 49, seek 54, time 55
        player.subscribe(48, (OnPlayListener) heard::add);
        player.subscribe(49, (OnPauseListener) heard::add);
        player.subscribe(54, (OnSeekListener) heard::add);
        player.subscribe(55, (OnTimeListener) heard::add);
        PlayerEventBridge<?> playback = bridge("PlaybackBridge");
        PlayerEventBridge<?> seek = bridge("SeekBridge");
        playback.onEvent(PlaybackEvent.PLAY.ordinal(), "{\"oldstate\":\"paused\",\"playReason\":\"INTERACTION\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, view.stateTracker.state);
        seek.onEvent(SeekEvent.SEEK.ordinal(), "{\"position\":10,\"offset\":30}");
        seek.onEvent(SeekEvent.TIME.ordinal(), "{\"position\":31,\"duration\":120}");
        playback.onEvent(PlaybackEvent.PAUSE.ordinal(), "{\"oldstate\":\"playing\",\"pauseReason\":\"INTERACTION\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ProgressEvent", "DoubleEvent", "RangeEvent", "RatioEvent"),
                heard.stream().map(e -> e.getClass().getSimpleName()).collect(Collectors.toList()));
        assertEquals(31d, ((RangeEvent) heard.get(2)).minimum, 0);
        assertSame(player, heard.get(0).player);
        assertEquals(4, view.stateTracker.state);
    }

    @Test
    public void fastForwardInALiveDvrWindowStopsAtTheLiveEdge() {
        // A DVR window reports its position and duration as negative offsets from the live edge.
        bridge("SeekBridge").onEvent(SeekEvent.TIME.ordinal(), "{\"position\":-10,\"duration\":-120}");
        shadowOf(Looper.getMainLooper()).idle();
        ((PlaybackController) view.webBridge.uiControls).fastForward();
        assertEquals("playerInstance.seek(0.0);", view.scriptQueue.pending.get(view.scriptQueue.pending.size() - 1).name);
    }

    @Test
    public void setupWithAConfigEndsInTheLicenceError() {
        PlayerController player = (PlayerController) view.getPlayer();
        player.subscribe(45, (OnSetupErrorListener) heard::add);
        PlaylistItem.Builder item = new PlaylistItem.Builder();
        item.file = "https://media.example/v1.m3u8";
        ViewHost.Builder config = new ViewHost.Builder();
        config.items = Collections.singletonList(item.build());
        player.config.setupPlayer(config.build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page().scripts.stream().anyMatch(script -> script.startsWith("playerInstance.setup(")
                && script.contains("v1.m3u8")));
        assertEquals(1, heard.size());
        assertEquals("Invalid licence key", ((NamedCountEvent) heard.get(0)).label);
        assertEquals(6, view.stateTracker.state);
        ErrorView error = controls().getErrorView();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.messageText.getText().toString().contains("Invalid licence key"));
    }

    @Test
    public void fullscreenMovesTheViewIntoTheDefaultHandlersDialogAndBack() {
        ViewGroup parent = (ViewGroup) view.getParent();
        view.webBridge.setFullscreen(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getParent() != parent);
        assertTrue(view.scriptQueue.pending.stream().anyMatch(g -> g.name.equals("playerInstance.set('fullscreen', true);")));
        view.webBridge.setFullscreen(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(parent, view.getParent());
    }

    @Test
    public void leavingTheAppPausesThePageAndComingBackPlaysItAgain() {
        bridge("SetupBridge").onEvent(SetupEvent.READY.ordinal(), "{\"setupTime\":120}");
        bridge("PlaybackBridge").onEvent(PlaybackEvent.PLAY.ordinal(), "{\"oldstate\":\"paused\",\"playReason\":\"INTERACTION\"}");
        shadowOf(Looper.getMainLooper()).idle();
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = page().scripts;
        assertEquals("playerInstance.pause(true);", scripts.get(scripts.size() - 1));
        activity.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("playerInstance.play(true);", scripts.get(scripts.size() - 1));
    }
}
