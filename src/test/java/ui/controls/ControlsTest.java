package ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.mediarouter.media.MediaRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.event.ListIndexEvent;
import app.ads.event.SlotListEvent;
import app.bridge.ModuleBundle;
import app.bridge2.PlayerEventBridge;
import app.captions.CaptionsRepository;
import app.chapters.Chapter;
import app.components.ComponentType;
import app.config.ViewHost;
import app.events.CaptionEvent;
import app.events.LevelEvent;
import app.events.PlaybackEvent;
import app.events.SeekEvent;
import app.player.PlayerContext;
import app.player2.PlaybackController;
import app.player2.PlayerScriptCommands;
import app.related.RelatedFeedController;
import cast.CastManager;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;
import event.dispatch.DrmDispatcher;
import page.WebPlayerPage;
import player.events.JsEvaluator;
import player.events.PlayerWebBridge;
import player.quality.QualityLevel;
import player.viewmodel.PlaybackExtrasViewModel;
import player.viewmodel.PlayerViewModel2;
import pt.iol.tviplayer.androidtv.R;
import tracks.Caption;

/**
 * The controls built by their root and bound to their views, driven by the page's events and by
 * clicks. Out of the build (the pom's testExcludes) until PlayerWebBridge, app.player2's
 * PlaybackController, ExoPlayerWrapper and RelatedFeedController compile: it was run against
 * stand-ins of those with the constructors used in build(), which take their real ones then.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    ComponentActivity activity;
    JWPlayerView view;
    ControlsContainerView container;
    CastingManager controls;
    final List<String> scripts = new ArrayList<>();

    @Before
    public void build() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.setContentView(R.layout.activity_player);
        view = activity.findViewById(R.id.jwplayer);
        ModuleBundle a = view.fullScreenModules;
        JsEvaluator page = new JsEvaluator() {
            @Override
            public void evaluate(String script, boolean deferred, boolean block, app.license.Capability... sources) {
                scripts.add(script);
            }
        };
        ControlsVisibilityManager visibility = new ControlsVisibilityManager(view.lifecycleEventDispatcher, view.handler,
                a.network, a.buffering, a.analytics, a.decoder,
                (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE));
        controls = new CastingManager(activity, view.handler, new ViewHost.Builder().build(), a, new DrmDispatcher(view.handler),
                visibility, view.stateTracker, new PlayerWebBridge(view.stateTracker, page),
                new PlaybackController(page, view.stateTracker), new PlayerScriptCommands(page), new RelatedFeedController(),
                new CaptionsRepository(), new CaptionsRepository(), new PlayerContext(view.stateTracker, page),
                MediaRouter.getInstance(activity), null, new CastManager());
        container = new ControlsContainerView(activity, null);
        view.addView(container);
        container.attachRegistry(new ControlsMediator(container, view.handler, controls, activity).controlsMapper);
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    PlayerEventBridge<?> bridge(String name) {
        return (PlayerEventBridge<?>) ((WebPlayerPage) Shadow.extract(view.webView)).getJavascriptInterface(name);
    }

    @Test
    public void controlsShowOnInteractionAndHideTwoSecondsIntoPlay() {
        View center = container.getCenterControlsView();
        bridge("PlaybackBridge").onEvent(PlaybackEvent.PLAY.ordinal(), "{\"oldstate\":\"paused\",\"playReason\":\"INTERACTION\"}");
        idle();
        container.performClick();
        idle();
        assertEquals(View.VISIBLE, center.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.GONE, center.getVisibility());
    }

    @Test
    public void controlbarFollowsTimeEvents() {
        bridge("SeekBridge").onEvent(SeekEvent.TIME.ordinal(), "{\"position\":125,\"duration\":600}");
        idle();
        TextView position = container.findViewById(R.id.controlbar_position_txt);
        TextView duration = container.findViewById(R.id.controlbar_duration_txt);
        assertEquals("2:05", position.getText().toString());
        assertEquals("10:00", duration.getText().toString());
        assertEquals(125, container.getControlbarView().f.getProgress());
    }

    @Test
    public void pauseAndPlayButtonsReachThePage() {
        bridge("PlaybackBridge").onEvent(PlaybackEvent.PLAY.ordinal(), "{\"oldstate\":\"paused\",\"playReason\":\"INTERACTION\"}");
        idle();
        container.findViewById(R.id.center_pause_btn).performClick();
        assertEquals("playerInstance.pause({'reason':'interaction'});", scripts.get(scripts.size() - 1));
        container.findViewById(R.id.center_play_btn).performClick();
        assertTrue(scripts.get(scripts.size() - 1).startsWith("playerInstance.play("));
    }

    @Test
    public void settingsMenuOpensSubmenusAndSelects() {
        ModuleBundle a = view.fullScreenModules;
        QualityLevel.Builder low = new QualityLevel.Builder();
        low.index = 0; low.label = "360p"; low.bitrate = 800;
        QualityLevel.Builder high = new QualityLevel.Builder();
        high.index = 1; high.label = "720p"; high.bitrate = 2500;
        a.tracks.postEvent(LevelEvent.LEVELS, new SlotListEvent(null, Arrays.asList(low.build(), high.build()), 0));
        idle();
        container.findViewById(R.id.controlbar_settings_btn).performClick();
        idle();
        assertEquals(View.VISIBLE, container.getMenuView().getVisibility());
        assertEquals(View.VISIBLE, container.findViewById(R.id.menu_quality_row).getVisibility());
        container.findViewById(R.id.menu_quality_row).performClick();
        idle();
        assertEquals(View.VISIBLE, container.getMenuView().getQualitySubmenuView().getVisibility());
        ((RadioButton) container.getMenuView().getQualitySubmenuView().getChildAt(1)).performClick();
        assertEquals("playerInstance.setCurrentQuality(1);", scripts.get(scripts.size() - 1));
    }

    @Test
    public void chapterRowSeeksAndClosesTheList() {
        PlaybackExtrasViewModel chapters = (PlaybackExtrasViewModel) controls.viewModels.get(ComponentType.CHAPTERS);
        chapters.mediaInfo.playlist.setValue(Arrays.asList(new Chapter(0, "Intro"), new Chapter(95, "Middle")));
        chapters.stopCasting();
        idle();
        assertEquals(View.VISIBLE, container.getChaptersView().getVisibility());
        androidx.recyclerview.widget.RecyclerView list = container.findViewById(R.id.chapters_list);
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        list.getChildAt(1).performClick();
        idle();
        assertTrue(scripts.contains("playerInstance.seek(95.0);"));
        assertEquals(View.GONE, container.getChaptersView().getVisibility());
    }
}
