package ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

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

import app.ads.event.CountedListEvent;
import app.ads.event.ListIndexEvent;
import app.ads.event.SlotListEvent;
import app.bridge.ModuleBundle;
import app.bridge2.PlayerEventBridge;
import app.chapters.Chapter;
import app.media.AudioTrack;
import app.ui.binding.RadioGroupMenu;
import app.components.ComponentType;
import app.events.AudioTrackEvent;
import app.events.CaptionEvent;
import app.events.LevelEvent;
import app.events.PlaybackEvent;
import app.events.SeekEvent;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.MenuView;
import page.WebPlayerPage;
import player.events.SourceGroup;
import player.quality.QualityLevel;
import player.viewmodel.PlaybackExtrasViewModel;
import tracks.Caption;
import pt.iol.tviplayer.androidtv.R;

/**
 * The controls as the player view builds them (its ControlsContainerView over the web view, bound
 * to the registry of the view models that CastingManager makes), driven by the page's events and
 * by clicks; what they send the page waits behind the licence in the script executor's queue. Out
 * of the build (the pom's testExcludes) until the player root (PlayerWebBridge,
 * app.player.PlayerController and the view models) compiles and JWPlayerView builds the controls.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    ComponentActivity activity;
    JWPlayerView view;
    ControlsContainerView container;

    @Before
    public void build() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.setContentView(R.layout.activity_player);
        view = activity.findViewById(R.id.jwplayer);
        idle();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ControlsContainerView) {
                container = (ControlsContainerView) view.getChildAt(i);
            }
        }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String lastScript() {
        List<SourceGroup> pending = view.scripts.queue.pending;
        return pending.get(pending.size() - 1).name;
    }

    boolean sent(String script) {
        for (SourceGroup group : view.scripts.queue.pending) {
            if (group.name.equals(script)) {
                return true;
            }
        }
        return false;
    }

    PlayerEventBridge<?> bridge(String name) {
        return (PlayerEventBridge<?>) ((WebPlayerPage) Shadow.extract(view.webView)).getJavascriptInterface(name);
    }

    @Test
    public void controlsShowOnInteractionAndHideTwoSecondsIntoPlay() {
        View center = container.getCenterControlsView();
        View rewindIndicator = container.getSideSeekView().rewindIndicator;
        rewindIndicator.setVisibility(View.VISIBLE);
        bridge("PlaybackBridge").onEvent(PlaybackEvent.PLAY.ordinal(), "{\"oldstate\":\"paused\",\"playReason\":\"INTERACTION\"}");
        idle();
        container.performClick();
        idle();
        assertEquals(View.VISIBLE, center.getVisibility());
        // The side-seek indicators go when the centre controls change.
        assertEquals(View.GONE, rewindIndicator.getVisibility());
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
        assertEquals(125, container.getControlbarView().seekBar.getProgress());
    }

    @Test
    public void centreButtonsReachThePage() {
        bridge("PlaybackBridge").onEvent(PlaybackEvent.PLAY.ordinal(), "{\"oldstate\":\"paused\",\"playReason\":\"INTERACTION\"}");
        bridge("SeekBridge").onEvent(SeekEvent.TIME.ordinal(), "{\"position\":40,\"duration\":600}");
        idle();
        container.findViewById(R.id.center_rewind_btn).performClick();
        assertEquals("playerInstance.seek(25.0);", lastScript());
        container.findViewById(R.id.center_forward_btn).performClick();
        assertEquals("playerInstance.seek(55.0);", lastScript());
        container.findViewById(R.id.center_pause_btn).performClick();
        assertEquals("playerInstance.pause({'reason':'interaction'});", lastScript());
        container.findViewById(R.id.center_play_btn).performClick();
        assertTrue(lastScript().startsWith("playerInstance.play("));
    }

    void choose(int row, RadioGroupMenu submenu, int index, String script) {
        container.findViewById(row).performClick();
        idle();
        assertEquals(View.VISIBLE, submenu.getVisibility());
        ((RadioButton) submenu.getChildAt(index)).performClick();
        assertTrue(script, sent(script));
    }

    @Test
    public void settingsMenuOpensSubmenusAndSelects() {
        ModuleBundle a = view.fullScreenModules;
        QualityLevel.Builder low = new QualityLevel.Builder();
        low.index = 0; low.label = "360p"; low.bitrate = 800;
        QualityLevel.Builder high = new QualityLevel.Builder();
        high.index = 1; high.label = "720p"; high.bitrate = 2500;
        a.tracks.postEvent(LevelEvent.LEVELS, new SlotListEvent(null, Arrays.asList(low.build(), high.build()), 0));
        List<Caption> captions = new ArrayList<>();
        for (String label : new String[]{"Off", "Portugu\u00eas"}) {
            Caption.SubtitleBuilder caption = new Caption.SubtitleBuilder();
            caption.label = label; caption.kind = 1;
            captions.add(new Caption(caption));
        }
        a.fetcher.postEvent(CaptionEvent.CAPTIONS_LIST, new ListIndexEvent(null, captions, 0));
        a.drm.postEvent(AudioTrackEvent.AUDIO_TRACKS, new CountedListEvent(null, Arrays.asList(
                new AudioTrack("Portugu\u00eas", "pt", "aud", true, true), new AudioTrack("English", "en", "aud", false, false)), 0));
        bridge("SeekBridge").onEvent(SeekEvent.TIME.ordinal(), "{\"position\":5,\"duration\":600}");
        bridge("PlaybackBridge").onEvent(PlaybackEvent.PLAY.ordinal(), "{\"oldstate\":\"paused\",\"playReason\":\"INTERACTION\"}");
        idle();
        container.findViewById(R.id.controlbar_settings_btn).performClick();
        idle();
        MenuView menu = container.getMenuView();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The open menu pauses the playing video.
        assertTrue(sent("playerInstance.pause(true);"));
        assertEquals(View.VISIBLE, container.findViewById(R.id.menu_quality_row).getVisibility());
        choose(R.id.menu_quality_row, menu.getQualitySubmenuView(), 1, "playerInstance.setCurrentQuality(1);");
        choose(R.id.menu_captions_row, menu.getCaptionsSubmenuView(), 1, "playerInstance.setCurrentCaptions(1);");
        choose(R.id.menu_audiotracks_row, menu.getAudiotracksSubmenuView(), 1, "playerInstance.setCurrentAudioTrack(1);");
        choose(R.id.menu_playback_rates_row, menu.getPlaybackRatesSubmenuView(), 3, "playerInstance.setPlaybackRate(1.5);");
    }

    @Test
    public void chapterRowSeeksAndClosesTheList() {
        // A seek is capped at the duration that the time events give.
        bridge("SeekBridge").onEvent(SeekEvent.TIME.ordinal(), "{\"position\":5,\"duration\":600}");
        PlaybackExtrasViewModel chapters = (PlaybackExtrasViewModel) container.registry.configsByScreen.get(ComponentType.CHAPTERS);
        chapters.mediaInfo.playlist.setValue(Arrays.asList(new Chapter(0, "Intro"), new Chapter(95, "Middle")));
        chapters.showChapters();
        idle();
        assertEquals(View.VISIBLE, container.getChaptersView().getVisibility());
        androidx.recyclerview.widget.RecyclerView list = container.findViewById(R.id.chapters_list);
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        list.getChildAt(1).performClick();
        idle();
        assertTrue(sent("playerInstance.seek(95.0);"));
        assertEquals(View.GONE, container.getChaptersView().getVisibility());
    }
}
