/*
 * Keeps a snapshot of player state in public fields that other code reads: a state code, times,
 * the playing flag, playlist and track lists, quality selection, control-bar visibility, playback
 * rate, mute and fullscreen. The constructor registers this single object with thirteen
 * dispatchers for many event types, and each visitor callback either overwrites a few fields from
 * its event's values or only null-checks the event. Some callbacks depend on order: onRangeEvent
 * records a value in previousPosition that onOffsetEvent later copies back, and onItemIndexEvent
 * clears per-item fields when the item changes. setControlsVisible is the one method that changes
 * configuration rather than tracked state.
 */
package player.events;

import app.ads.event.ActiveEvent;
import app.ads.event.CodedEvent;
import app.ads.event.CoordinateEvent;
import app.ads.event.CountedListEvent;
import app.ads.event.FailureEvent;
import app.ads.event.FlagEvent;
import app.ads.event.FullEvent;
import app.ads.event.GeoEvent;
import app.ads.event.IndexEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.ItemListEvent;
import app.ads.event.ListIndexEvent;
import app.ads.event.LockEvent;
import app.ads.event.NamedCountEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.OrdinalEvent;
import app.ads.event.PlainEvent;
import app.ads.event.PositionEvent;
import app.ads.event.ProbeEvent;
import app.ads.event.ProgressEvent;
import app.ads.event.RangeEvent;
import app.ads.event.RatioEvent;
import app.ads.event.RetryEvent;
import app.ads.event.ScaleEvent;
import app.ads.event.SignalEvent;
import app.ads.event.SlotEvent;
import app.ads.event.SlotListEvent;
import app.ads.event.SwitchEvent;
import app.ads.event.TaggedEvent;
import app.ads.event.ToggleEvent;
import app.events.AdEvent2;
import app.events.AudioTrackEvent;
import app.events.BufferEvent;
import app.events.CaptionEvent;
import app.events.CastEvent;
import app.events.ControlsEvent;
import app.events.FullscreenEvent;
import app.events.LevelEvent;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.events.SetupEvent;
import app.events.VolumeEvent;
import app.media.AudioTrack;
import tracks.Caption;
import event.dispatch.ActionEventDispatcher;
import event.dispatch.AdEventDispatcher;
import event.dispatch.AdPodDispatcher;
import event.dispatch.ConfigDispatcher;
import event.dispatch.CueDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.LayoutDispatcher;
import event.dispatch.NavigationDispatcher;
import event.dispatch.PlaybackDispatcher;
import event.dispatch.SessionDispatcher;
import event.dispatch.SyncDispatcher;
import event.dispatch.TrackDispatcher;
import event.dispatch.VolumeDispatcher;
import player.quality.QualityLevel;
import playerconfig.UiConfig;
import app.config.ViewHost;
import playlist.PlaylistItem;
import app.components.ComponentType;
import visitors.VisitorA;
import visitors.VisitorA0;
import visitors.VisitorB0;
import visitors.VisitorB1;
import visitors.VisitorC0;
import visitors.VisitorC1;
import visitors.VisitorD0;
import visitors.VisitorF;
import visitors.VisitorF0;
import visitors.VisitorF1;
import visitors.VisitorG0;
import visitors.VisitorG1;
import visitors.VisitorH;
import visitors.VisitorH0;
import visitors.VisitorH1;
import visitors.VisitorI0;
import visitors.VisitorI1;
import visitors.VisitorJ;
import visitors.VisitorJ1;
import visitors.VisitorK;
import visitors.VisitorK1;
import visitors.VisitorL0;
import visitors.VisitorP;
import visitors.VisitorP0;
import visitors.VisitorQ0;
import visitors.VisitorS0;
import visitors.VisitorT0;
import visitors.VisitorU;
import visitors.VisitorW0;
import visitors.VisitorX0;
import visitors.VisitorY0;
import visitors.VisitorZ0;

import java.util.List;
import java.util.Objects;

public final class PlayerStateTracker implements VisitorA, VisitorF, VisitorH, VisitorJ, VisitorK, VisitorP, VisitorU, VisitorA0, VisitorB0, VisitorC0, VisitorD0, VisitorF0, VisitorG0, VisitorH0, VisitorI0, VisitorL0, VisitorP0, VisitorQ0, VisitorS0, VisitorT0, VisitorW0, VisitorX0, VisitorY0, VisitorZ0, VisitorB1, VisitorC1, VisitorF1, VisitorG1, VisitorH1, VisitorI1, VisitorJ1, VisitorK1, PlayerModel {

    /**
     * Read by setControlsVisible as the base for a rebuilt configuration, which is then stored
     * back here.
     */
    public ViewHost config;
    /**
     * Integer state code starting at 1; callbacks set it to values 1 through 6, and onSignalEvent
     * returns it to 1.
     */
    public int state = 1;
    public double position;
    public double duration;
    /**
     * Written by onRangeEvent, onCoordinateEvent and onOffsetEvent, and zeroed by
     * onItemIndexEvent.
     */
    public double bufferPosition;
    public boolean playing;
    /**
     * Holds the last maximum from onRangeEvent so that onOffsetEvent can restore bufferPosition
     * after other callbacks have changed it.
     */
    public double previousPosition;
    public List<PlaylistItem> playlist;
    public List<AudioTrack> audioTracks;
    public List<Caption> captionTracks;
    public List<QualityLevel> qualityLevels;
    public int playlistIndex;
    public int currentQuality;
    public boolean controlBarVisible;
    /**
     * Starts at 1.0 until onVolumeEvent replaces it.
     */
    public double playbackRate = 1.0D;
    public boolean muted;
    public boolean fullscreen;

    /**
     * Registration happens inside the constructor, so the tracker receives events as soon as it
     * exists; every registration passes the same instance, so all callbacks share its fields.
     */
    public PlayerStateTracker(DiagnosticDispatcher diagnostics, AdEventDispatcher ads, AdPodDispatcher pods, CueDispatcher cues, PlaybackDispatcher playback, ActionEventDispatcher actions, NavigationDispatcher navigation, LayoutDispatcher layout, SyncDispatcher sync, TrackDispatcher tracks, ConfigDispatcher configDispatcher, SessionDispatcher sessions, VolumeDispatcher volume, ViewHost config) {
        this.config = config;
        // Fails fast with NullPointerException when the config has no UI configuration, which
        // setControlsVisible later copies into a builder.
        Objects.requireNonNull(config.uiConfig);
        // Seeds mute from the configuration so the field is correct before any mute event arrives.
        muted = config.isMuted();
        diagnostics.addListener(PlaybackEvent.BUFFER, this);
        playback.addListener(CaptionEvent.CAPTIONS_LIST, this);
        playback.addListener(CaptionEvent.CAPTIONS_CHANGED, this);
        configDispatcher.addListener(FullscreenEvent.FULLSCREEN, this);
        diagnostics.addListener(PlaybackEvent.IDLE, this);
        diagnostics.addListener(PlaybackEvent.PAUSE, this);
        diagnostics.addListener(PlaybackEvent.PLAY, this);
        diagnostics.addListener(PlaybackEvent.COMPLETE, this);
        diagnostics.addListener(PlaybackEvent.ERROR, this);
        sessions.addListener(SetupEvent.SETUP_ERROR, this);
        actions.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        actions.addListener(PlaylistEvent.PLAYLIST, this);
        layout.addListener(SeekEvent.TIME, this);
        layout.addListener(SeekEvent.SEEKED, this);
        navigation.addListener(LevelEvent.LEVELS, this);
        navigation.addListener(LevelEvent.VISUAL_QUALITY, this);
        pods.addListener(AudioTrackEvent.AUDIO_TRACKS, this);
        pods.addListener(AudioTrackEvent.AUDIO_TRACK_CHANGED, this);
        sync.addListener(VolumeEvent.MUTE, this);
        sync.addListener(VolumeEvent.VOLUME, this);
        diagnostics.addListener(PlaybackEvent.PLAYBACK_RATE_CHANGED, this);
        tracks.addListener(ControlsEvent.CONTROLBAR_VISIBILITY, this);
        cues.addListener(BufferEvent.BUFFER_CHANGE, this);
        navigation.addListener(LevelEvent.LEVELS_CHANGED, this);
        ads.addListener(AdEvent2.AD_PLAY, this);
        ads.addListener(AdEvent2.AD_PAUSE, this);
        ads.addListener(AdEvent2.AD_COMPLETE, this);
        ads.addListener(AdEvent2.AD_TIME, this);
        ads.addListener(AdEvent2.AD_BREAK_END, this);
        ads.addListener(AdEvent2.AD_IMPRESSION, this);
        volume.addListener(CastEvent.CAST, this);
    }

    @Override
    public final void onNamedCountEvent(NamedCountEvent countEvent) {
        // Sets the same code as onFailureEvent but leaves playing unchanged.
        state = 6;
    }

    @Override
    public final void onItemListEvent(ItemListEvent listEvent) {
        // The event's list is kept by reference, so later changes to that list are visible through
        // this field; the same holds for the caption, quality and audio track lists.
        playlist = listEvent.chapters;
    }

    @Override
    public final void onTaggedEvent(TaggedEvent tagEvent) {
        // Shares state 3 with onProgressEvent, but only this callback marks playback as running.
        state = 3;
        playing = true;
    }

    @Override
    public final void onFullEvent(FullEvent fullEvent) {
        // Only rejects a null event with NullPointerException; no tracked field changes. The same
        // applies to the other handlers that only call requireNonNull.
        Objects.requireNonNull(fullEvent);
    }

    @Override
    public final void onPlainEvent(PlainEvent plainEvent) {
        state = 5;
        playing = false;
    }

    @Override
    public final void onOffsetEvent(OffsetEvent event) {
        // Restores the buffer value saved by the last onRangeEvent: a range with maximum 60.0
        // followed by a coordinate event with latitude 3.0 leaves bufferPosition at 3.0 until this
        // handler puts back 60.0.
        bufferPosition = previousPosition;
        playing = false;
    }

    @Override
    public final void onListIndexEvent(ListIndexEvent listIndexEvent) {
        captionTracks = listIndexEvent.segments;
    }

    @Override
    public final void onLockEvent(LockEvent lockEvent) {
        Objects.requireNonNull(lockEvent);
    }

    @Override
    public final void onBufferEvent(app.ads.event.BufferEvent event) {
        this.state = 2;
    }

    @Override
    public final void onFlagEvent(FlagEvent event) {
        // Tracks the event flag only; the UI configuration changed by setControlsVisible is
        // separate and is not updated here.
        this.controlBarVisible = event.enabled;
    }

    @Override
    public final void onVolumeEvent(app.ads.event.VolumeEvent event) {
        this.playbackRate = event.volume;
    }

    /**
     * Builds a new UiConfig from the current one with the controls container shown or hidden, then
     * a ViewHost copied from the current config with that UiConfig swapped in. It does not touch
     * controlBarVisible.
     */
    public final void setControlsVisible(boolean visible) {
        ComponentType controls = ComponentType.PLAYER_CONTROLS_CONTAINER;
        UiConfig newVisibility;
        if (visible) {
            UiConfig.Builder builder = new UiConfig.Builder(this.config.uiConfig);
            builder.show(controls);
            newVisibility = builder.build();
        } else {
            UiConfig.Builder builder = new UiConfig.Builder(this.config.uiConfig);
            builder.hide(controls);
            newVisibility = builder.build();
        }
        ViewHost.Builder configBuilder = new ViewHost.Builder(this.config);
        configBuilder.uiConfig = newVisibility;
        this.config = configBuilder.build();
    }

    @Override
    public final void onProgressEvent(ProgressEvent progressEvent) {
        state = 3;
        playing = false;
    }

    @Override
    public final void onCodedEvent(CodedEvent codedEvent) {
        // Code 3 maps to state 3 and any other code to 5, so code 2 gives 5. Both paths stop
        // playback and clear the duration.
        if (codedEvent.code == 3) {
            state = 3;
        } else {
            state = 5;
        }

        playing = false;
        duration = 0.0D;
    }

    @Override
    public final void onSlotListEvent(SlotListEvent slotListEvent) {
        qualityLevels = slotListEvent.slots;
    }

    @Override
    public final void onOrdinalEvent(OrdinalEvent ordinalEvent) {
        Objects.requireNonNull(ordinalEvent);
    }

    @Override
    public final void onScaleEvent(ScaleEvent event) {
        position = event.scale;
    }

    @Override
    public final void onRangeEvent(RangeEvent event) {
        // Minimum becomes position and maximum becomes both bufferPosition and the saved
        // previousPosition; a range of 4.0 to 60.0 sets position to 4.0 and both buffer fields to
        // 60.0.
        position = event.minimum;
        bufferPosition = event.maximum;
        previousPosition = bufferPosition;
    }

    @Override
    public final void onProbeEvent(ProbeEvent evt) {
        // Shares state 4 with onRatioEvent; neither handler changes playing.
        state = 4;
    }

    @Override
    public final void onSignalEvent(SignalEvent event) {
        // Returns to the initial state code 1 and stops playback.
        this.state = 1;
        this.playing = false;
    }

    @Override
    public final void onCountedListEvent(CountedListEvent event) {
        this.audioTracks = event.pods;
    }

    @Override
    public final void onPositionEvent(PositionEvent positionEvent) {
        Objects.requireNonNull(positionEvent);
    }

    @Override
    public final void onCoordinateEvent(CoordinateEvent event) {
        // Longitude is taken as the duration and latitude as the buffer value, overwriting what
        // onRangeEvent set but leaving previousPosition alone.
        this.duration = event.longitude;
        this.bufferPosition = event.latitude;
    }

    @Override
    public final void onActiveEvent(ActiveEvent event) {
        this.muted = event.active;
    }

    @Override
    public final void onToggleEvent(ToggleEvent toggleEvent) {
        Objects.requireNonNull(toggleEvent);
    }

    @Override
    public final void onRatioEvent(RatioEvent evt) {
        state = 4;
    }

    @Override
    public final void onFailureEvent(FailureEvent failureEvent) {
        state = 6;
        playing = false;
    }

    @Override
    public final void onRetryEvent(RetryEvent retryEvent) {
        Objects.requireNonNull(retryEvent);
    }

    @Override
    public final void onSwitchEvent(SwitchEvent event) {
        this.fullscreen = event.enabled;
    }

    /**
     * Moving to another playlist index clears per-item values so the previous item's times, audio
     * tracks and quality choice do not carry over; state, captions, quality list, playlist and
     * mute stay as they were.
     */
    @Override
    public final void onItemIndexEvent(ItemIndexEvent event) {
        this.playlistIndex = event.index;
        this.playing = false;
        this.audioTracks = null;
        this.position = 0.0D;
        this.duration = 0.0D;
        this.bufferPosition = 0.0D;
        this.previousPosition = 0.0D;
        this.currentQuality = 0;
    }

    @Override
    public final void onGeoEvent(GeoEvent event) {
        // Stores the event's index as the chosen quality; onItemIndexEvent resets it to 0.
        this.currentQuality = event.index;
    }

    @Override
    public final void onIndexEvent(IndexEvent indexEvent) {
        Objects.requireNonNull(indexEvent);
    }

    /**
     * Accepts the event without changing any field.
     */
    @Override
    public final void onSlotEvent(SlotEvent event) {
    }
}
