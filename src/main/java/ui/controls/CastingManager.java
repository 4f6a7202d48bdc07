package ui.controls;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge.ModuleBundle;
import app.captions.CaptionsRepository;
import app.components.ComponentType;
import app.config.ViewHost;
import app.player.PlayerContext;
import app.player2.AdEventListener;
import app.player2.PlaybackController;
import app.player2.PlayerScriptCommands;
import app.related.RelatedFeedController;
import app.state.StateHolder;
import cast.CastManager;
import event.dispatch.DrmDispatcher;
import permissions.PermissionChecker;
import player.events.PlayerStateTracker;
import player.events.PlayerWebBridge;
import player.viewmodel.AdPlaybackViewModel;
import player.viewmodel.AdViewModel;
import player.viewmodel.AudioTracksMenu;
import player.viewmodel.BaseControlViewModel;
import player.viewmodel.CaptionsMenu;
import player.viewmodel.CastViewModel;
import player.viewmodel.ErrorStateViewModel;
import player.viewmodel.MetadataViewModel;
import player.viewmodel.NextUpViewModel;
import player.viewmodel.PlaybackExtrasViewModel;
import player.viewmodel.PlaybackRateViewModel;
import player.viewmodel.PlaybackViewModel;
import player.viewmodel.PlayerViewModel;
import player.viewmodel.PlayerViewModel2;
import player.viewmodel.QualityMenuViewModel;
import player.viewmodel.TimeViewModel;
import scheduling.TaskScheduler;

/**
 * The root of the player's controls: it builds one view model per component, keeps them by
 * component type for the views (through {@link ControlsMediator}) and for the public player object,
 * and hands the view models the hosts through which they reach each other.
 */
public final class CastingManager {
    public final Map<ComponentType, BaseControlViewModel> viewModels = new HashMap<>();
    /**
     * The same map, under the name the public player object uses.
     */
    public final Map<ComponentType, BaseControlViewModel> controllers = viewModels;
    /**
     * Components that other controls read, such as the chapters (CHAPTERS).
     */
    public final Map<ComponentType, Object> components = new HashMap<>();
    public final Handler handler;
    public final Handler mainHandler;
    public final StateHolder holder = new StateHolder();
    public final ControlsState castState = new ControlsState();
    public final PlaybackResumeListener playbackListener;

    public CastingManager(Context context, Handler handler, ViewHost config, ModuleBundle modules,
            DrmDispatcher seekRangeEvents, ControlsVisibilityManager visibilityManager, PlayerStateTracker stateTracker,
            PlayerWebBridge webBridge, AdEventListener playbackController, PlayerScriptCommands scriptCommands,
            RelatedFeedController relatedFeed, CaptionsRepository itemSelection, CaptionsRepository captionSelection,
            PlayerContext audioTracks, @Nullable MediaRouter mediaRouter, @Nullable SessionManager sessionManager,
            CastManager castManager) {
        this.handler = handler;
        this.mainHandler = handler;
        this.playbackListener = visibilityManager::scheduleAutoHide;
        ModuleBundle m = modules;
        AdPlaybackViewModel adPlayback = new AdPlaybackViewModel(m.gestures, scriptCommands, m.buffering, m.analytics, m.network);
        ErrorStateViewModel error = new ErrorStateViewModel(m.clock, m.gestures, m.network, m.buffering);
        viewModels.put(ComponentType.ERROR_VIEW, error);
        viewModels.put(ComponentType.CONTROLBAR_VIEW, new PlayerViewModel(handler, holder, webBridge, playbackController,
                itemSelection, relatedFeed, m.clock, m.network, m.buffering, m.scheduler, m.renderer, m.session, m.fetcher,
                m.engine, m.gestures, scriptCommands, m.analytics, new PlayerHostImpl(this), new PlayerHostImpl(this),
                error, visibilityManager, visibilityManager, new TaskScheduler(handler), adPlayback, seekRangeEvents, new ChapterHostImpl(this),
                captionSelection, castManager));
        PlaybackViewModel playback = new PlaybackViewModel(holder, webBridge, playbackController, itemSelection, m.clock,
                m.gestures, m.network, m.buffering, m.session, m.analytics, m.renderer, m.decoder, visibilityManager,
                visibilityManager, adPlayback, stateTracker, new CastListener(this));
        viewModels.put(ComponentType.CENTER_CONTROLS_VIEW, playback);
        QualityMenuViewModel quality = new QualityMenuViewModel(new PermissionChecker(context), m.tracks, m.buffering,
                m.gestures, visibilityManager, scriptCommands);
        CaptionsMenu captions = new CaptionsMenu(m.fetcher, m.buffering, m.gestures, visibilityManager, captionSelection);
        AudioTracksMenu audio = new AudioTracksMenu(m.drm, m.buffering, m.gestures, visibilityManager, audioTracks);
        PlaybackRateViewModel rates = new PlaybackRateViewModel(webBridge, playbackController, m.network, m.buffering,
                m.session, m.gestures, visibilityManager);
        viewModels.put(ComponentType.SETTINGS_QUALITY_SUBMENU, quality);
        viewModels.put(ComponentType.SETTINGS_CAPTIONS_SUBMENU, captions);
        viewModels.put(ComponentType.SETTINGS_AUDIOTRACKS_SUBMENU, audio);
        viewModels.put(ComponentType.SETTINGS_PLAYBACK_SUBMENU, rates);
        // The menu locks the playback controls while it is open.
        List<PlaybackListener> menuLocked = new ArrayList<>();
        menuLocked.add(playback);
        viewModels.put(ComponentType.SETTINGS_MENU, new PlayerViewModel2(m.gestures, m.buffering, m.renderer, quality,
                captions, audio, rates, handler, playbackController, stateTracker, menuLocked, visibilityManager));
        List<PlaybackListener> castLocked = new ArrayList<>();
        castLocked.add(playback);
        viewModels.put(ComponentType.CASTING_MENU, new CastViewModel(m.gestures, (PlaybackController) playbackController,
                stateTracker, castLocked, visibilityManager, mediaRouter, sessionManager, m.network, castManager));
        // Hook: no preview-thumbnails track is read yet, so the chapter rows have no image.
        PlaybackExtrasViewModel chapters = new PlaybackExtrasViewModel(m.gestures, m.renderer,
                new media.MediaInfo(), seconds -> null, playbackController);
        viewModels.put(ComponentType.CHAPTERS, chapters);
        components.put(ComponentType.CHAPTERS, chapters);
        viewModels.put(ComponentType.OVERLAY_VIEW, new MetadataViewModel(webBridge, m.network, m.buffering, m.clock,
                m.gestures, m.analytics, m.renderer, m.decoder));
        viewModels.put(ComponentType.VAST_VIEW, new AdViewModel(m.gestures, m.analytics, m.scheduler, scriptCommands,
                visibilityManager, new d1.VastClickThrough(context, playbackController, scriptCommands, stateTracker)));
        // The next-up card and the playlist with its related overlay, fed by the related feed; the
        // overlay locks the card and the centre controls while it shows.
        TimeViewModel nextUp = new TimeViewModel(m.gestures, m.buffering, m.session, m.metrics, m.analytics,
                webBridge, itemSelection, relatedFeed, playbackController, m.network);
        viewModels.put(ComponentType.NEXTUP_VIEW, nextUp);
        List<PlaybackListener> playlistLocked = new ArrayList<>();
        playlistLocked.add(nextUp);
        playlistLocked.add(playback);
        viewModels.put(ComponentType.PLAYLIST_VIEW, new NextUpViewModel(new app.permissions.PermissionChecker(context),
                m.gestures, m.buffering, m.metrics, m.network, m.renderer, webBridge, itemSelection, stateTracker,
                playlistLocked, relatedFeed, playbackController));
        for (BaseControlViewModel viewModel : viewModels.values()) {
            viewModel.onActivate(config);
        }
    }

    /**
     * Whether the controls are enabled, told to every view model.
     */
    public final class ControlsState {
        public final void setActive(boolean active) {
            for (BaseControlViewModel viewModel : viewModels.values()) {
                viewModel.postControlsEnabled(active);
            }
        }
    }

    public interface PlaybackResumeListener {
        void onPlaybackResumed();
    }

    public interface CastingCallback {
    }

    public interface PlayerHostController {
    }

    public interface ChapterHost {
    }

    /**
     * How the control bar reaches the other controls (the settings menu).
     */
    public static final class PlayerHostImpl implements PlayerHostController, CastingCallback {
        public final CastingManager manager;

        public PlayerHostImpl(CastingManager manager) {
            this.manager = manager;
        }
    }

    /**
     * How the control bar reaches the chapters.
     */
    public static final class ChapterHostImpl implements ChapterHost {
        public final CastingManager owner;

        public ChapterHostImpl(CastingManager owner) {
            this.owner = owner;
        }
    }

    /**
     * How the centre controls reach the casting menu and the name of the device cast to.
     */
    public static final class CastListener {
        public final CastingManager castingManager;

        public CastListener(CastingManager castingManager) {
            this.castingManager = castingManager;
        }

        public final LiveData<String> getDeviceName() {
            CastViewModel cast = (CastViewModel) castingManager.viewModels.get(ComponentType.CASTING_MENU);
            return cast != null ? cast.selectedDeviceName : new MutableLiveData<>();
        }
    }
}
