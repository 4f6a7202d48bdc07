/*
 * Drives the player control overlay. It listens for setup, playback, playlist, seek, ad,
 * fullscreen and cast events and turns each one into updates of Boolean and String LiveData plus
 * the inherited visibility. Handlers share mutable flags (reloading, pendingUpdate, atEnd,
 * lateLive, locked), so the effect of an event depends on which events came before it. For
 * example, onRate sets pendingUpdate so that the next onProgress recomputes visibility. onActivate
 * must run first: it stores the ViewHost that several handlers read and registers this object on
 * seven dispatchers, and onDeactivate undoes both.
 */
package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.event.BufferEvent;
import app.ads.event.DoubleEvent;
import app.ads.event.EmptyEvent;
import app.ads.event.FailureEvent;
import app.ads.event.FlagEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.ItemListEvent;
import app.ads.event.LockEvent;
import app.ads.event.NamedCountEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.ProgressEvent;
import app.ads.event.RangeEvent;
import app.ads.event.RateEvent;
import app.ads.event.RatioEvent;
import app.ads.event.ScaleEvent;
import app.ads.event.ValueEvent;

import visitors.BufferListener;
import visitors.DoubleListener;
import visitors.EmptyListener;
import visitors.FailureListener;
import visitors.FlagListener;
import visitors.ItemIndexListener;
import visitors.ItemListListener;
import visitors.LockListener;
import visitors.NamedCountListener;
import visitors.OffsetListener;
import visitors.ProgressListener;
import visitors.RangeListener;
import visitors.RateListener;
import visitors.RatioListener;
import visitors.ScaleListener;
import visitors.ValueListener;

import app.config.ViewHost;
import app.state.StateHolder;
import player.events.PlayerWebBridge;
import player.events.PlayerStateTracker;
import app.player2.AdEventListener;
import app.captions.CaptionsRepository;
import event.dispatch.SessionDispatcher;
import event.dispatch.TrackDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.ActionEventDispatcher;
import event.dispatch.LayoutDispatcher;
import event.dispatch.AdEventDispatcher;
import event.dispatch.ConfigDispatcher;
import event.dispatch.VolumeDispatcher;
import ui.controls.ControlsVisibilityManager;
import ui.controls.PlayerStateStore;
import ui.controls.CastingManager;
import app.player3.ExoPlayerWrapper;
import app.provider.PlayerHolder;
import app.events.SetupEvent;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.events.AdEvent2;
import app.events.FullscreenEvent;
import app.events.CastEvent;
import playlist.PlaylistItem;
import actions.ActionHost;

public final class PlaybackViewModel extends ToggleViewModel implements OffsetListener, ValueListener, BufferListener, FlagListener, FailureListener, LockListener, RatioListener, ProgressListener, EmptyListener, ItemListListener, ItemIndexListener, RateListener, DoubleListener, ScaleListener, NamedCountListener, RangeListener {
   /**
    * Shared player state read by shouldShowControls and by handlers that decide visibility from
    * its playing flag. Its numeric state codes are compared directly.
    */
   public final PlayerStateTracker state;
   /**
    * Taken from the chapter list size in onItemList. hasMultipleItems becomes true only when the
    * count exceeds 1, so 0 or 1 items both give false.
    */
   public int itemCount;
   /**
    * Written by onItemIndex from the event's index. This class does not read it.
    */
   public int currentIndex;

   public MutableLiveData<Boolean> isLoading;
   public MutableLiveData<Boolean> isBuffering;
   public MutableLiveData<Boolean> hasMultipleItems;
   public MutableLiveData<Boolean> adCountdownVisible;
   public MutableLiveData<Boolean> adControlsVisible;
   public MutableLiveData<Boolean> isStarting;
   public MutableLiveData<Boolean> isPaused;
   public MutableLiveData<Boolean> controlsLocked;
   public MutableLiveData<String> title;
   public MutableLiveData<Boolean> seekEnabled;
   public MutableLiveData<String> subtitle;
   public MutableLiveData<Boolean> rewindEnabled;
   public MutableLiveData<Boolean> thumbnailVisible;
   public MutableLiveData<Boolean> casting;
   public MutableLiveData<Boolean> isInitialized;

   /**
    * Set by onNamedCount and onFailure and cleared by onRate. While it is set, onLock keeps seek
    * and rewind disabled even for a locked event on a seekable host.
    */
   public boolean reloading;
   /**
    * Set by onOffset and onRate. The next onProgress consumes it to recompute visibility and call
    * refresh once.
    */
   public boolean pendingUpdate;
   /**
    * Set by onRate and cleared by onEmpty and onProgress. No handler here branches on it.
    */
   public boolean restarting;
   /**
    * Set by onRange when maximum is exactly -1. While it is true, onProgress and onRatio leave the
    * ad countdown and ad controls flags unchanged.
    */
   public boolean atEnd;
   /**
    * Set by onRange when maximum is below -1. It suppresses repeats of that case.
    */
   public boolean lateLive;
   /**
    * Copied from viewHost.isLive() during onActivate.
    */
   public boolean isLiveStream;
   /**
    * Read here only by onProgress, which copies it into thumbnailVisible.
    */
   public boolean pendingReady;

   public CastingManager.CastListener castingListener;
   public final AdEventListener castController;
   public PlayerWebBridge webBridge;
   public CaptionsRepository itemSelection;
   public SessionDispatcher sessionDispatcher;
   public DiagnosticDispatcher diagnosticDispatcher;
   public ActionEventDispatcher actionEventDispatcher;
   public LayoutDispatcher layoutDispatcher;
   public AdEventDispatcher adEventDispatcher;
   public ConfigDispatcher configDispatcher;
   public VolumeDispatcher volumeDispatcher;

   public ViewHost viewHost;
   public ActionHost.ActionCallback actionCallback;

   public PlaybackViewModel(@NonNull StateHolder stateHolder, @NonNull PlayerWebBridge webBridge, @NonNull AdEventListener castController, @NonNull CaptionsRepository itemSelection, @NonNull SessionDispatcher sessionDispatcher, @NonNull TrackDispatcher trackDispatcher, @NonNull DiagnosticDispatcher diagnosticDispatcher, @NonNull ActionEventDispatcher actionEventDispatcher, @NonNull LayoutDispatcher layoutDispatcher, @NonNull AdEventDispatcher adEventDispatcher, @NonNull ConfigDispatcher configDispatcher, @NonNull VolumeDispatcher volumeDispatcher, @NonNull ControlsVisibilityManager controlsManager, @NonNull PlayerStateStore stateStore, @NonNull AdPlaybackViewModel adPlaybackViewModel, PlayerStateTracker state, @NonNull CastingManager.CastListener castingListener) {
      super(trackDispatcher, stateStore, stateHolder, controlsManager);
      this.reloading = false;
      this.pendingUpdate = false;
      this.restarting = false;
      this.atEnd = false;
      this.lateLive = false;
      this.currentIndex = 0;
      this.itemCount = 0;
      // These LiveData start with no value, so getValue() returns null until onActivate seeds
      // them. Handlers that read casting or isStarting treat null as false.
      this.isLoading = new MutableLiveData<>();
      this.isBuffering = new MutableLiveData<>();
      this.hasMultipleItems = new MutableLiveData<>();
      this.adCountdownVisible = new MutableLiveData<>();
      this.adControlsVisible = new MutableLiveData<>();
      this.isStarting = new MutableLiveData<>();
      this.isPaused = new MutableLiveData<>();
      this.controlsLocked = new MutableLiveData<>();
      this.title = new MutableLiveData<>();
      this.seekEnabled = new MutableLiveData<>();
      this.subtitle = new MutableLiveData<>();
      this.rewindEnabled = new MutableLiveData<>();
      this.thumbnailVisible = new MutableLiveData<>();
      this.casting = new MutableLiveData<>();
      this.isInitialized = new MutableLiveData<>();
      this.state = state;
      this.castingListener = castingListener;
      this.webBridge = webBridge;
      this.castController = castController;
      this.itemSelection = itemSelection;
      this.sessionDispatcher = sessionDispatcher;
      this.diagnosticDispatcher = diagnosticDispatcher;
      this.layoutDispatcher = layoutDispatcher;
      this.adEventDispatcher = adEventDispatcher;
      this.actionEventDispatcher = actionEventDispatcher;
      this.configDispatcher = configDispatcher;
      this.volumeDispatcher = volumeDispatcher;
   }

   @Override
   public void onCleared() {
      // onDeactivate still calls removeListener on these dispatchers, so it has to run before this
      // clears them.
      super.onCleared();
      this.webBridge = null;
      this.itemSelection = null;
      this.diagnosticDispatcher = null;
      this.actionEventDispatcher = null;
      this.layoutDispatcher = null;
      this.sessionDispatcher = null;
      this.adEventDispatcher = null;
      this.configDispatcher = null;
      this.castingListener = null;
   }

   @Override
   public void setLocked(boolean locked) {
      // Returns early when the flag is unchanged, so visibility is recomputed only on a real
      // change.
      if (this.locked == locked) {
         return;
      }

      this.locked = locked;
      this.setVisible(this.shouldShowControls());
   }

   // Controls show only in the listed player states, and only while neither playing nor locked.
   public boolean shouldShowControls() {
      // For example, state 4 with the player paused and unlocked returns true, while the same
      // state during playback returns false. A visible control bar qualifies in any state.
      final boolean shouldShowControls = this.state.state == 2 ||
            this.state.state == 6 ||
            this.state.controlBarVisible ||
            this.state.state == 4 ||
            this.state.state == 5;

      final boolean blocked = this.state.playing || this.locked;

      return shouldShowControls && !blocked;
   }

   public void resetControls() {
      // Recomputes visibility and clears the status flags. controlsLocked, casting, title,
      // subtitle, seekEnabled and rewindEnabled keep their last values.
      this.setVisible(this.shouldShowControls());
      this.hasMultipleItems.setValue(false);
      this.adCountdownVisible.setValue(false);
      this.adControlsVisible.setValue(false);
      this.isStarting.setValue(false);
      this.isPaused.setValue(false);
      this.isLoading.setValue(false);
      this.isBuffering.setValue(false);
      this.thumbnailVisible.setValue(false);
      this.isInitialized.setValue(false);
   }

   @Override
   public void onNamedCount(final NamedCountEvent adBreakEvent) {
      // Sets reloading before the reset. A later onLock then keeps seek and rewind off until
      // onRate clears the flag.
      reloading = true;
      this.resetControls();
   }

   @Override
   public void onEmpty(final EmptyEvent adBreakStartEvent) {
      restarting = false;
      // Uses only the playing and locked check, without the player-state test in
      // shouldShowControls.
      this.setVisible(!(state.playing || locked));
      isStarting.setValue(true);
      isLoading.setValue(false);
      isBuffering.setValue(false);
      hasMultipleItems.setValue(false);
      adCountdownVisible.setValue(false);
      adControlsVisible.setValue(false);
      isPaused.setValue(false);
      // Seek and rewind need both host support and casting set true. An unset casting value counts
      // as false, so both stay disabled until a locked event arrives.
      seekEnabled.setValue(viewHost.canSeek() && (casting.getValue() != null ? casting.getValue() : false));
      rewindEnabled.setValue(viewHost.canRewind() && (casting.getValue() != null ? casting.getValue() : false));
      isInitialized.setValue(false);
   }

   @Override
   public void onDouble(final DoubleEvent adBreakEndEvent) {
      final com.jwplayer.b.CastModule castModule = webBridge.castModule;
      // Hides controls unless castModule exists and isCasting() returns true; onScale is the matching
      // show.
      if (!(castModule != null && castModule.isCasting())) this.setVisible(false);
   }

   @Override
   public void onLock(final LockEvent adStartedEvent) {
      // The event's locked flag feeds casting, controlsLocked and the seek and rewind gates. For
      // example, locked true on a seekable host with reloading false enables seek.
      casting.setValue(adStartedEvent.locked);
      controlsLocked.setValue(adStartedEvent.locked);
      seekEnabled.setValue(viewHost.canSeek() && adStartedEvent.locked && !reloading);
      rewindEnabled.setValue(viewHost.canRewind() && adStartedEvent.locked && !reloading);
   }

   @Override
   public void onOffset(final OffsetEvent adSkippedEvent) {
      // Only defers work; the visibility recompute and refresh happen in the next onProgress.
      pendingUpdate = true;
   }

   @Override
   public void onFlag(final FlagEvent nextAdEvent) {
      // isStarting is read before it is cleared below. The ad countdown and ad controls therefore
      // show only if the model was not in the starting state.
      final boolean hasStarted = isStarting.getValue() != null ? isStarting.getValue() : false;
      hasMultipleItems.setValue(itemCount > 1);
      adCountdownVisible.setValue(!hasStarted);
      adControlsVisible.setValue(!hasStarted);
      isStarting.setValue(false);
      isLoading.setValue(false);
      isBuffering.setValue(false);
      isPaused.setValue(true);
      // A disabled event replaces the paused state with loading. For example, enabled false ends
      // with isLoading true, isBuffering false and isPaused false.
      if (!nextAdEvent.enabled) {
         isLoading.setValue(true);
         isBuffering.setValue(false);
         isPaused.setValue(false);
      }
      this.setVisible(this.shouldShowControls());
   }

   @Override
   public void onItemList(final ItemListEvent adBreakEndEvent) {
      // Only the count is kept. An empty list gives 0, so the next update sets hasMultipleItems
      // false.
      this.itemCount = adBreakEndEvent.chapters.size();
   }

   @Override
   public void onProgress(final ProgressEvent adStartEvent) {
      // Marks playback as buffering rather than loading or paused. The ad countdown and ad
      // controls are shown unless atEnd was set by onRange.
      restarting = false;
      isInitialized.setValue(false);
      isLoading.setValue(false);
      isBuffering.setValue(true);
      if (!atEnd) {
         adCountdownVisible.setValue(true);
         adControlsVisible.setValue(true);
      }
      isPaused.setValue(false);
      isStarting.setValue(false);
      hasMultipleItems.setValue(itemCount > 1);
      // Seek and rewind also require the player not to be audio-only. The cast chain expects
      // webBridge.playerProvider to be a PlayerHolder holding an ExoPlayerWrapper; anything else
      // throws ClassCastException.
      seekEnabled.setValue(viewHost.canSeek() && (casting.getValue() != null ? casting.getValue() : false)
            && !((ExoPlayerWrapper) ((PlayerHolder) webBridge.playerProvider).player).hasAudioOnly());
      rewindEnabled.setValue(viewHost.canRewind() && (casting.getValue() != null ? casting.getValue() : false)
            && !((ExoPlayerWrapper) ((PlayerHolder) webBridge.playerProvider).player).hasAudioOnly());
      thumbnailVisible.setValue(pendingReady);
      // Clears the flag first, so the visibility recompute and refresh run once per onOffset or
      // onRate.
      if (pendingUpdate) {
         pendingUpdate = false;
         this.setVisible(!(state.playing || locked));
         this.refresh();
      }
   }

   @Override
   public void onFailure(final FailureEvent adStopEvent) {
      // Has the same effect as onNamedCount: the flags are reset and reloading stays set until
      // onRate.
      reloading = true;
      this.resetControls();
   }

   @Override
   public void onRate(final RateEvent adClickEvent) {
      // Assigns locked directly rather than through setLocked, so no recompute happens here;
      // setVisible(true) below forces the controls on. Afterwards only isLoading and isInitialized
      // are true, and pendingUpdate makes the following onProgress recompute visibility from
      // player state.
      reloading = false;
      locked = false;
      restarting = true;
      pendingUpdate = true;
      isLoading.setValue(true);
      isBuffering.setValue(false);
      isStarting.setValue(false);
      isPaused.setValue(false);
      hasMultipleItems.setValue(false);
      adCountdownVisible.setValue(false);
      adControlsVisible.setValue(false);
      isInitialized.setValue(true);
      seekEnabled.setValue(false);
      rewindEnabled.setValue(false);
      thumbnailVisible.setValue(false);
      this.setVisible(true);
   }

   @Override
   public void onScale(final ScaleEvent resumeContentEvent) {
      final com.jwplayer.b.CastModule castModule = webBridge.castModule;
      if (!(castModule != null && castModule.isCasting())) this.setVisible(true);
   }

   @Override
   public void onValue(final ValueEvent adBreakStartedEvent) {
      // Hides the controls unconditionally, unlike onDouble, which keeps them while casting.
      this.setVisible(false);
   }

   @Override
   public void onRatio(final RatioEvent volumeChangedEvent) {
      // Sets loading and clears buffering, paused and starting. Seek, rewind and thumbnail flags
      // are left unchanged.
      this.setVisible(!(state.playing || locked));
      isLoading.setValue(true);
      isBuffering.setValue(false);
      isPaused.setValue(false);
      isStarting.setValue(false);
      hasMultipleItems.setValue(itemCount > 1);
      if (!atEnd) {
         adCountdownVisible.setValue(true);
         adControlsVisible.setValue(true);
      }
   }

   @Override
   public void onBuffer(final BufferEvent videoClickEvent) {
      // Shows the paused state: of the four status flags, only isPaused ends true.
      this.setVisible(!(state.playing || locked));
      isStarting.setValue(false);
      isLoading.setValue(false);
      isBuffering.setValue(false);
      isPaused.setValue(true);
   }

   @Override
   public void onRange(final RangeEvent freeformEvent) {
      // Ignores a repeated edge value. A second maximum of -1 while atEnd is set, or a second
      // value below -1 while lateLive is set, changes nothing.
      if ((freeformEvent.maximum == -1d && atEnd) || (freeformEvent.maximum < -1d && lateLive))
         return;

      // For example, a maximum of -5 sets lateLive true, shows the ad countdown and ad controls,
      // and then, failing the -1 test below, sets atEnd false.
      if (freeformEvent.maximum < -1) {
         lateLive = true;
         adCountdownVisible.setValue(true);
         adControlsVisible.setValue(true);
      } else {
         lateLive = false;
      }

      // Exactly -1 sets atEnd and hides the ad countdown and ad controls. Any other value at or
      // above -1, such as 0, clears both flags without touching those LiveData.
      if (freeformEvent.maximum == -1d) {
         atEnd = true;
         adCountdownVisible.setValue(false);
         adControlsVisible.setValue(false);
      } else {
         atEnd = false;
      }
   }

   @Override
   public void onItemIndex(final ItemIndexEvent itemIndexEvent) {
      final PlaylistItem item = itemIndexEvent.chapter;
      // A null title or description becomes an empty string, so observers of title and subtitle
      // get "" instead of null.
      final String itemTitle = item.title != null ? item.title : "";
      final String itemSubtitle = item.description != null ? item.description : "";

      title.setValue(itemTitle);
      subtitle.setValue(itemSubtitle);
      currentIndex = itemIndexEvent.index;
      // Clears locked directly, without the visibility recompute that setLocked would do.
      locked = false;
   }

   @Override
   public void onActivate(ViewHost viewHost) {
      super.onActivate(viewHost);
      // viewHost is stored before any listener is registered, because handlers such as onLock,
      // onEmpty and onProgress call it.
      this.viewHost = viewHost;
      isLoading.setValue(false);
      isBuffering.setValue(false);
      hasMultipleItems.setValue(false);
      adCountdownVisible.setValue(false);
      isStarting.setValue(false);
      adControlsVisible.setValue(false);
      isPaused.setValue(false);
      controlsLocked.setValue(false);
      casting.setValue(false);
      // isInitialized starts true here, while the other status flags start false.
      isInitialized.setValue(true);
      sessionDispatcher.addListener(SetupEvent.READY, this);
      sessionDispatcher.addListener(SetupEvent.SETUP_ERROR, this);
      diagnosticDispatcher.addListener(PlaybackEvent.ERROR, this);
      diagnosticDispatcher.addListener(PlaybackEvent.PLAY, this);
      diagnosticDispatcher.addListener(PlaybackEvent.PAUSE, this);
      diagnosticDispatcher.addListener(PlaybackEvent.BUFFER, this);
      actionEventDispatcher.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
      actionEventDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
      actionEventDispatcher.addListener(PlaylistEvent.PLAYLIST, this);
      layoutDispatcher.addListener(SeekEvent.SEEKED, this);
      layoutDispatcher.addListener(SeekEvent.SEEK, this);
      layoutDispatcher.addListener(SeekEvent.TIME, this);
      adEventDispatcher.addListener(AdEvent2.AD_BREAK_START, this);
      adEventDispatcher.addListener(AdEvent2.AD_BREAK_END, this);
      configDispatcher.addListener(FullscreenEvent.FULLSCREEN, this);
      volumeDispatcher.addListener(CastEvent.CAST, this);
      title.setValue("");
      subtitle.setValue("");
      // Initial seek and rewind follow host support alone. Later events also require casting to be
      // true.
      seekEnabled.setValue(viewHost.canSeek());
      rewindEnabled.setValue(viewHost.canRewind());
      isLiveStream = viewHost.isLive();
   }

   @Override
   public void onDeactivate() {
      super.onDeactivate();
      sessionDispatcher.removeListener(SetupEvent.SETUP_ERROR, this);
      sessionDispatcher.removeListener(SetupEvent.READY, this);
      diagnosticDispatcher.removeListener(PlaybackEvent.PLAY, this);
      diagnosticDispatcher.removeListener(PlaybackEvent.PAUSE, this);
      diagnosticDispatcher.removeListener(PlaybackEvent.ERROR, this);
      diagnosticDispatcher.removeListener(PlaybackEvent.BUFFER, this);
      actionEventDispatcher.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
      actionEventDispatcher.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
      actionEventDispatcher.removeListener(PlaylistEvent.PLAYLIST, this);
      layoutDispatcher.removeListener(SeekEvent.SEEK, this);
      layoutDispatcher.removeListener(SeekEvent.SEEKED, this);
      layoutDispatcher.removeListener(SeekEvent.TIME, this);
      adEventDispatcher.removeListener(AdEvent2.AD_BREAK_START, this);
      adEventDispatcher.removeListener(AdEvent2.AD_BREAK_END, this);
      configDispatcher.removeListener(FullscreenEvent.FULLSCREEN, this);
      volumeDispatcher.removeListener(CastEvent.CAST, this);
      // viewHost is cleared only after every listener is removed, because registered handlers call
      // it.
      viewHost = null;
   }
}
