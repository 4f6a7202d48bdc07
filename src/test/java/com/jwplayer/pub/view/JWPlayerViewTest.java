package com.jwplayer.pub.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import app.ads.event.NamedCountEvent;
import app.bridge2.PlayerEventBridge;
import app.bridge2.ScriptSource;
import app.events.PlaybackEvent;
import app.events.SeekEvent;
import app.events.SetupEvent;
import base.ClientScope;
import page.WebPlayerPage;
import pt.iol.tviplayer.androidtv.R;
import visitors.OnPauseListener;
import visitors.OnPlayListener;
import visitors.OnSeekListener;
import visitors.OnSetupErrorListener;
import visitors.OnTimeListener;

@RunWith(RobolectricTestRunner.class)
public class JWPlayerViewTest {
    JWPlayerView view;
    final List<ClientScope> heard = new ArrayList<>();

    @Before
    public void inflate() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.setContentView(R.layout.activity_player);
        view = activity.findViewById(R.id.jwplayer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    PlayerEventBridge<?> bridge(String name) {
        return (PlayerEventBridge<?>) ((WebPlayerPage) Shadow.extract(view.webView)).getJavascriptInterface(name);
    }

    @Test
    public void inflatedViewBuildsThePlayerAndRegistersItsBridgesWithThePage() {
        assertEquals(12, view.handlerRegistry.listeners.size());
        for (ScriptSource source : view.handlerRegistry.listeners) {
            assertSame(source, bridge(((PlayerEventBridge<?>) source).bridgeName));
        }
    }

    @Test
    public void pagePlayPauseSeekAndTimeReachBothSetsOfSubscribersAndTheState() {
        for (app.bridge.ModuleBundle modules : new app.bridge.ModuleBundle[]{view.fullScreenModules, view.interactiveModules}) {
            modules.network.addListener(PlaybackEvent.PLAY, (OnPlayListener) heard::add);
            modules.network.addListener(PlaybackEvent.PAUSE, (OnPauseListener) heard::add);
            modules.session.addListener(SeekEvent.SEEK, (OnSeekListener) heard::add);
            modules.session.addListener(SeekEvent.TIME, (OnTimeListener) heard::add);
        }
        PlayerEventBridge<?> playback = bridge("PlaybackBridge");
        PlayerEventBridge<?> seek = bridge("SeekBridge");
        playback.onEvent(PlaybackEvent.PLAY.ordinal(), "{\"oldstate\":\"paused\",\"playReason\":\"INTERACTION\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, view.stateTracker.state);
        seek.onEvent(SeekEvent.SEEK.ordinal(), "{\"position\":10,\"offset\":30}");
        seek.onEvent(SeekEvent.TIME.ordinal(), "{\"position\":31,\"duration\":120}");
        playback.onEvent(PlaybackEvent.PAUSE.ordinal(), "{\"oldstate\":\"playing\",\"pauseReason\":\"INTERACTION\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, heard.size());
        assertEquals("ProgressEvent", heard.get(0).getClass().getSimpleName());
        assertEquals("RatioEvent", heard.get(7).getClass().getSimpleName());
        assertEquals(4, view.stateTracker.state);
        assertEquals(31d, view.stateTracker.position, 0);
    }

    @Test
    public void setupOnThePageEndsInTheLicenceError() {
        view.fullScreenModules.clock.addListener(SetupEvent.SETUP_ERROR, (OnSetupErrorListener) heard::add);
        // As PlayerWebBridge.setupPlayer sends it, past the ready gate, under the unreadable key's edition
        view.scripts.evaluate("playerInstance.setup({\"playlist\":[]});", true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals("Invalid licence key", ((NamedCountEvent) heard.get(0)).label);
    }
}
