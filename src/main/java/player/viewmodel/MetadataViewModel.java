/*
 * Keeps the title, description and image of the current playlist item and decides whether the
 * metadata overlay is shown. Visibility mostly follows one rule: shown when the backend plays
 * audio only or the player is casting. A few events override that rule: showing on empty, hiding
 * on named-count and, for live content, on rate. onActivate resets the data and registers this
 * object on nine event types; onDeactivate removes the same nine. onCleared nulls every dispatcher
 * and the bridge, so no handler may run after it.
 */
package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.event.BufferEvent;
import app.ads.event.CloseEvent;
import app.ads.event.EmptyEvent;
import app.ads.event.FlagEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.LockEvent;
import app.ads.event.NamedCountEvent;
import app.ads.event.ProgressEvent;
import app.ads.event.RateEvent;

import app.events.AdEvent2;
import app.events.CastEvent;
import app.events.FullscreenEvent;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SetupEvent;

import event.dispatch.ActionEventDispatcher;
import event.dispatch.AdEventDispatcher;
import event.dispatch.ConfigDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.SessionDispatcher;
import event.dispatch.TrackDispatcher;
import event.dispatch.VolumeDispatcher;

import visitors.FullscreenListener;
import visitors.PlaylistItemListener;
import visitors.VisitorA1;
import visitors.VisitorD0;
import visitors.VisitorD1;
import visitors.VisitorG1;
import visitors.VisitorT;
import visitors.VisitorU;
import visitors.VisitorY0;

import app.provider.PlayerProvider;
import app.player3.ExoPlayerWrapper;
import app.config.ViewHost;
import player.events.PlayerWebBridge;

public final class MetadataViewModel extends BaseControlViewModel implements VisitorT, VisitorU, VisitorD0, FullscreenListener, VisitorY0, VisitorA1, PlaylistItemListener, VisitorD1, VisitorG1 {
    /**
     * Read from the settings in onActivate; onRate hides the overlay only when this is true.
     */
    public boolean isLive;
    /**
     * Set only by onFlag and combined with the audio-only check in onBuffer, onFlag, onProgress
     * and onClose.
     */
    public boolean casting = false;
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<Boolean> controlsVisible = new MutableLiveData<>();
    public MutableLiveData<String> subtitle = new MutableLiveData<>();
    public MutableLiveData<Boolean> controlsLocked = new MutableLiveData<>();
    public MutableLiveData<String> imageUrl = new MutableLiveData<>();
    public DiagnosticDispatcher playBus;
    public ActionEventDispatcher itemBus;
    public SessionDispatcher readyBus;
    public AdEventDispatcher beforePlayBus;
    public ConfigDispatcher screenBus;
    public VolumeDispatcher castBus;
    /**
     * Reached through playerProvider.player, which the handlers cast to ExoPlayerWrapper to ask
     * whether playback is audio only.
     */
    public PlayerWebBridge playerModel;

    public MetadataViewModel(
            @NonNull PlayerWebBridge playerModel,
            @NonNull DiagnosticDispatcher playBus,
            @NonNull ActionEventDispatcher itemBus,
            @NonNull SessionDispatcher readyBus,
            @NonNull TrackDispatcher bus1,
            @NonNull AdEventDispatcher beforePlayBus,
            @NonNull ConfigDispatcher screenBus,
            @NonNull VolumeDispatcher castBus) {
        super(bus1);
        this.playBus = playBus;
        this.itemBus = itemBus;
        this.beforePlayBus = beforePlayBus;
        this.readyBus = readyBus;
        this.screenBus = screenBus;
        this.castBus = castBus;
        this.playerModel = playerModel;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.playBus = null;
        this.itemBus = null;
        this.beforePlayBus = null;
        this.readyBus = null;
        this.screenBus = null;
        this.castBus = null;
        this.playerModel = null;
    }

    @Override
    public void onEmpty(EmptyEvent event) {
        this.setVisible(true);
    }

    @Override
    public void onNamedCount(NamedCountEvent event) {
        this.setVisible(false);
    }

    @Override
    public void onFullscreen(LockEvent event) {
        // Visibility is the inverse of the lock flag and the lock state follows it, so controls
        // show and unlock when it is not locked.
        this.controlsVisible.setValue(!event.locked);
        this.controlsLocked.setValue(event.locked);
    }

    @Override
    public void onBuffer(BufferEvent event) {
        Boolean visible;
        // Recomputes visibility from current state rather than from the event, so the same rule
        // gives the same answer whichever event arrives.
        ExoPlayerWrapper backend = (ExoPlayerWrapper) ((PlayerProvider) this.playerModel.playerProvider).player;
        visible = backend.hasAudioOnly() || this.casting;
        this.setVisible(visible);
    }

    @Override
    public void onFlag(FlagEvent event) {
        // The old casting flag is read before it is overwritten, because the special case depends
        // on casting just having stopped.
        boolean wasCasting = this.casting;
        boolean visible = true;
        if (wasCasting &&
                !event.enabled) {
            // When casting stops and the playback state is 4, the overlay stays shown whatever the
            // backend reports. For example, with casting true, an event with enabled false and
            // state 4, the overlay is shown and casting becomes false.
            int state = this.playerModel.playbackState.state;
            if (state == 4) {
                this.setVisible(true);
                this.casting = event.enabled;
                return;
            }
        }

        this.casting = event.enabled;
        ExoPlayerWrapper backend = (ExoPlayerWrapper) ((PlayerProvider) this.playerModel.playerProvider).player;
        // Otherwise the overlay is shown unless the backend is not audio only and casting is off.
        // The flag is updated first, so a cast that starts now already counts.
        if (!backend.hasAudioOnly() && !this.casting) {
            visible = false;
        }

        this.setVisible(visible);
    }

    @Override
    public void onProgress(ProgressEvent event) {
        ExoPlayerWrapper backend = (ExoPlayerWrapper) ((PlayerProvider) this.playerModel.playerProvider).player;
        boolean visible = backend.hasAudioOnly() || this.casting;
        this.setVisible(visible);
    }

    @Override
    public void onRate(RateEvent event) {
        // Live content hides the overlay here and anything else shows it.
        this.setVisible(!this.isLive);
    }

    @Override
    public void onPlaylistItem(ItemIndexEvent event) {
        // Each null chapter field becomes an empty string, so observers never receive null from
        // these three values.
        String title = event.chapter.title;
        if (title == null) {
            title = "";
        }

        String subtitle = event.chapter.description;
        if (subtitle == null) {
            subtitle = "";
        }

        String image = event.chapter.imageUrl;
        String imageUrl;
        if (image == null) {
            imageUrl = "";
        } else {
            imageUrl = image;
        }

        this.title.setValue(title);
        this.subtitle.setValue(subtitle);
        // Protocol-relative image URLs are loaded over https.
        if (imageUrl.startsWith("//")) {
            imageUrl = "https:" + imageUrl;
        }

        this.imageUrl.setValue(imageUrl);
    }

    @Override
    public void onClose(CloseEvent event) {
        ExoPlayerWrapper backend = (ExoPlayerWrapper) ((PlayerProvider) this.playerModel.playerProvider).player;
        this.setVisible(backend.hasAudioOnly() || this.casting);
    }

    @Override
    public void onActivate(ViewHost settings) {
        super.onActivate(settings);
        // The three metadata values are cleared before the listeners are added, so observers see
        // empty strings until the first playlist item arrives.
        this.isLive = settings.isLive();
        this.title.setValue("");
        this.subtitle.setValue("");
        this.imageUrl.setValue("");
        // Initial visibility and lock come from the settings; later they follow the lock event in
        // onFullscreen.
        this.controlsVisible.setValue(settings.isControlsVisible());
        this.controlsLocked.setValue(settings.isControlsLocked());
        this.itemBus.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.itemBus.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        this.playBus.addListener(PlaybackEvent.PLAY, this);
        this.playBus.addListener(PlaybackEvent.BUFFER, this);
        this.readyBus.addListener(SetupEvent.READY, this);
        this.readyBus.addListener(SetupEvent.SETUP_ERROR, this);
        this.beforePlayBus.addListener(AdEvent2.BEFORE_PLAY, this);
        this.screenBus.addListener(FullscreenEvent.FULLSCREEN, this);
        this.castBus.addListener(CastEvent.CAST, this);
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        this.playBus.removeListener(PlaybackEvent.PLAY, this);
        this.itemBus.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.itemBus.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        this.readyBus.removeListener(SetupEvent.READY, this);
        this.readyBus.removeListener(SetupEvent.SETUP_ERROR, this);
        this.beforePlayBus.removeListener(AdEvent2.BEFORE_PLAY, this);
        this.playBus.removeListener(PlaybackEvent.BUFFER, this);
        this.screenBus.removeListener(FullscreenEvent.FULLSCREEN, this);
        this.castBus.removeListener(CastEvent.CAST, this);
    }
}
