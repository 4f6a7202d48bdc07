/*
 * Turns player, playlist, caption, seek, buffer, ad and setup events into the LiveData and plain
 * fields that drive the main control bar. onActivate writes defaults, subscribes to the event
 * dispatchers, the related-feed listener list and the bridge's listener hub, and starts observing
 * the error view model's visible value; onDeactivate undoes each of these, and onCleared then
 * drops the references. Time and seek events pass through updateTime, which sorts streams into
 * live, DVR and on-demand and decides canSeek. Control visibility is recomputed from the tracker's
 * playing flag, the locked flag and controlsDeferred, which ready and ad-break-start set and the
 * next play clears.
 */
package player.viewmodel;

import app.hub.MediaStateListener;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player2.AdEventListener;
import app.player2.PlayerScriptCommands;
import app.events.AdEvent2;
import app.events.BufferEvent;
import app.events.CaptionEvent;
import app.events.FullscreenEvent;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.events.SetupEvent;
import app.events.VolumeEvent;
import app.related.RelatedFeedController;
import app.captions.CaptionsRepository;
import cast.CastManager;
import app.chapters.Chapter;
import extras.PlaybackExtras;
import event.dispatch.ActionEventDispatcher;
import event.dispatch.AdEventDispatcher;
import event.dispatch.ConfigDispatcher;
import event.dispatch.CueDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.DrmDispatcher;
import event.dispatch.LayoutDispatcher;
import event.dispatch.PlaybackDispatcher;
import event.dispatch.SessionDispatcher;
import event.dispatch.SyncDispatcher;
import event.dispatch.TrackDispatcher;
import event.listener.OnAdBreakEndListener;
import event.listener.OnAdBreakStartListener;
import event.listener.OnBufferChangeListener;
import event.listener.OnBufferListener;
import event.listener.OnCaptionsChangedListener;
import event.listener.OnCaptionsListListener;
import event.listener.OnErrorListener;
import event.listener.OnFirstFrameListener;
import event.listener.OnFullscreenListener;
import event.listener.OnMuteListener;
import event.listener.OnPauseListener;
import event.listener.OnPlayListener;
import event.listener.OnPlaybackRateChangedListener;
import event.listener.OnPlaylistCompleteListener;
import event.listener.OnPlaylistItemListener;
import event.listener.OnPlaylistListener;
import event.listener.OnReadyListener;
import event.listener.OnSeekListener;
import event.listener.OnSeekedListener;
import event.listener.OnSetupErrorListener;
import event.listener.OnTimeListener;
import event.payload.AdBreakEndEvent;
import event.payload.AdBreakStartEvent;
import event.payload.BufferChangeEvent;
import event.payload.BufferingEvent;
import event.payload.CaptionsChangedEvent;
import event.payload.CaptionsListEvent;
import event.payload.ErrorEvent;
import event.payload.FirstFrameEvent;
import event.payload.FullscreenChangedEvent;
import event.payload.MuteEvent;
import event.payload.PauseEvent;
import event.payload.PlayEvent;
import event.payload.PlaybackRateChangedEvent;
import event.payload.PlaylistCompleteEvent;
import event.payload.PlaylistItemEvent;
import event.payload.PlaylistLoadedEvent;
import event.payload.ReadyEvent;
import event.payload.SeekedEvent;
import event.payload.SeekingEvent;
import event.payload.SetupErrorEvent;
import event.payload.TimeEvent;
import app.model3.ListHolder;
import playlist.PlaylistItem;
import app.model.MediaTagInfo;
import tracks.Caption;
import playerconfig.UiConfig;
import app.config.ViewHost;
import player.events.PlayerStateTracker;
import player.events.PlayerWebBridge;
import app.player3.ExoPlayerWrapper;
import app.components.ComponentType;
import player.host.PlayerHost;
import app.provider.PlayerHolder;
import player.state.PlaybackState;
import app.state.StateHolder;
import tracks.AudioTrackRepository;
import scheduling.TaskScheduler;
import timeline.CueScaler;
import timeline.SeekRangeEvent;
import timeline.SeekRangeType;
import timeline.range.PlaybackProgress;
import ui.controls.CastingManager;
import ui.controls.ControlsVisibilityManager;
import ui.controls.PlayerStateStore;
import ui.state.ViewStateListener;
import enumutil.FlagsFactory;

import java.util.ArrayList;
import java.util.List;

public final class PlayerViewModel extends ToggleViewModel implements MediaStateListener, CueScaler, PlayerHost.Callback, OnAdBreakEndListener,
        OnAdBreakStartListener, OnBufferChangeListener, OnBufferListener, OnCaptionsChangedListener, OnCaptionsListListener,
        OnErrorListener, OnFirstFrameListener, OnFullscreenListener, OnMuteListener, OnPauseListener, OnPlayListener,
        OnPlaybackRateChangedListener, OnPlaylistCompleteListener, OnPlaylistItemListener, OnPlaylistListener,
        OnReadyListener, OnSeekListener, OnSeekedListener, OnSetupErrorListener, OnTimeListener, ViewStateListener,
        RelatedFeedController.PlaylistListener {
    public boolean displayTitle;
    public boolean displayDescription;
    /**
     * Set by onReady and onAdBreakStart; while true, buffering hides the controls, and the next
     * play clears it and recomputes visibility.
     */
    public boolean controlsDeferred = false;
    /**
     * Index of the current playlist item; onPlaylistItem resets position and duration only when a
     * different index arrives.
     */
    public int currentIndex = 0;
    /**
     * Item count from the last playlist event, read by updateNextButton.
     */
    public int playlistSize = 0;
    /**
     * Selected caption track from the caption events; 0 counts as no selection for
     * hasCaptionsSelected.
     */
    public int currentCaptionTrack = 0;
    /**
     * Both are overwritten from the UI config on each onActivate.
     */
    public boolean showSeekBar = true;
    public boolean showSettingsButton = true;
    public DiagnosticDispatcher playbackEvents;
    public ActionEventDispatcher playlistEvents;
    public SyncDispatcher volumeEvents;
    public ConfigDispatcher fullscreenEvents;
    public LayoutDispatcher seekEvents;
    public PlaybackDispatcher captionEvents;
    public CueDispatcher bufferEvents;
    public SessionDispatcher setupEvents;
    @NonNull
    public final PlayerScriptCommands scriptCommands;
    public AdEventDispatcher adEvents;
    public PlayerWebBridge webBridge;
    public PlayerStateTracker playerState;
    public final AdEventListener adEventListener;
    public RelatedFeedController relatedFeed;
    public CastingManager.CastingCallback castingCallback;
    public CastingManager.PlayerHostController playerHostController;
    public ErrorStateViewModel companionViewModel;
    public Handler handler;
    public TaskScheduler taskScheduler;
    public DrmDispatcher seekRangeEvents;
    public CastingManager.ChapterHost chapterHost;
    public CaptionsRepository captionsRepository;
    public MutableLiveData<Double> positionSeconds;
    public MutableLiveData<Double> durationSeconds;
    public MutableLiveData<Boolean> isMuted;
    public MutableLiveData<Boolean> hasMultipleCaptions;
    public MutableLiveData<Boolean> hasCaptionsSelected;
    public MutableLiveData<Boolean> hasQualityLevels;
    public MutableLiveData<Boolean> isLive;
    public MutableLiveData<Boolean> isDvr;
    public MutableLiveData<PlaybackState> playbackType;
    public MutableLiveData<Boolean> canSeek;
    public MutableLiveData<Boolean> hasPlaylist;
    public MutableLiveData<Boolean> showCastButton;
    public MutableLiveData<Boolean> isCasting;
    public MutableLiveData<Boolean> showHeader;
    public MutableLiveData<Boolean> showNextButton;
    public MutableLiveData<Boolean> isFullscreen;
    public MutableLiveData<Integer> bufferedPosition;
    public MutableLiveData<List<MediaTagInfo>> cues;
    public MutableLiveData<Integer> playerStatus;
    public MutableLiveData<Bitmap> thumbnail;
    public MutableLiveData<List<Caption>> captionTracks;
    public MutableLiveData<Double> playbackRate;
    public MutableLiveData<PlaybackProgress> seekRange;
    public MutableLiveData<Boolean> hasError;
    public MutableLiveData<Boolean> isSeeking;
    public MutableLiveData<String> title;
    public MutableLiveData<String> description;
    /**
     * The observer placed on the error view model's visible LiveData, kept so onDeactivate removes
     * the same instance; null while inactive.
     */
    private ForwardingObserver visibleObserver;

    public PlayerViewModel(@NonNull Handler handler, @NonNull StateHolder stateHolder, @NonNull PlayerWebBridge webBridge,
            @NonNull AdEventListener adEventListener, @NonNull CaptionsRepository captions,
            @NonNull RelatedFeedController relatedFeed, @NonNull SessionDispatcher setupEvents,
            @NonNull DiagnosticDispatcher playbackEvents, @NonNull ActionEventDispatcher playlistEvents,
            @NonNull SyncDispatcher volumeEvents, @NonNull ConfigDispatcher fullscreenEvents,
            @NonNull LayoutDispatcher seekEvents, @NonNull PlaybackDispatcher captionEvents,
            @NonNull CueDispatcher bufferEvents, @NonNull TrackDispatcher trackDispatcher,
            @NonNull PlayerScriptCommands scriptCommands, @NonNull AdEventDispatcher adEvents,
            @NonNull CastingManager.CastingCallback castingCallback,
            @NonNull CastingManager.PlayerHostController playerHostController,
            @NonNull ErrorStateViewModel companionViewModel,
            @NonNull ControlsVisibilityManager controlsVisibilityManager, @NonNull PlayerStateStore playerStateStore,
            @NonNull TaskScheduler taskScheduler, @NonNull AdPlaybackViewModel adPlaybackViewModel,
            @NonNull DrmDispatcher seekRangeEvents, CastingManager.ChapterHost chapterHost,
            CaptionsRepository captionsRepository, CastManager castManager) {
        super(trackDispatcher, playerStateStore, stateHolder, controlsVisibilityManager);
        this.playbackEvents = playbackEvents;
        this.playlistEvents = playlistEvents;
        this.volumeEvents = volumeEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.seekEvents = seekEvents;
        this.captionEvents = captionEvents;
        this.bufferEvents = bufferEvents;
        this.setupEvents = setupEvents;
        this.scriptCommands = scriptCommands;
        this.adEvents = adEvents;
        this.webBridge = webBridge;
        // Taken once here; the visibility checks later read playing and state from this tracker.
        playerState = webBridge.playbackState;
        this.adEventListener = adEventListener;
        this.relatedFeed = relatedFeed;
        this.castingCallback = castingCallback;
        this.playerHostController = playerHostController;
        this.companionViewModel = companionViewModel;
        this.handler = handler;
        this.taskScheduler = taskScheduler;
        this.seekRangeEvents = seekRangeEvents;
        this.chapterHost = chapterHost;
        this.captionsRepository = captionsRepository;
        // All created without a value; onActivate gives many of them defaults, while cues,
        // seekRange, hasError, isSeeking and a few others stay null until an event writes them.
        positionSeconds = new MutableLiveData<>();
        durationSeconds = new MutableLiveData<>();
        isMuted = new MutableLiveData<>();
        hasMultipleCaptions = new MutableLiveData<>();
        hasCaptionsSelected = new MutableLiveData<>();
        hasQualityLevels = new MutableLiveData<>();
        isLive = new MutableLiveData<>();
        isDvr = new MutableLiveData<>();
        playbackType = new MutableLiveData<>();
        canSeek = new MutableLiveData<>();
        hasPlaylist = new MutableLiveData<>();
        showCastButton = new MutableLiveData<>();
        isCasting = new MutableLiveData<>();
        showHeader = new MutableLiveData<>();
        showNextButton = new MutableLiveData<>();
        isFullscreen = new MutableLiveData<>();
        bufferedPosition = new MutableLiveData<>();
        cues = new MutableLiveData<>();
        playerStatus = new MutableLiveData<>();
        thumbnail = new MutableLiveData<>();
        captionTracks = new MutableLiveData<>();
        playbackRate = new MutableLiveData<>();
        seekRange = new MutableLiveData<>();
        hasError = new MutableLiveData<>();
        isSeeking = new MutableLiveData<>();
        title = new MutableLiveData<>();
        description = new MutableLiveData<>();
    }

    @Override
    public final void onSetupError(SetupErrorEvent event) {
        // Setup errors and playback errors both go through showControls.
        showControls();
    }

    @Override
    public final void onCleared() {
        // onDeactivate has to run before this: its removal calls dereference the dispatchers,
        // bridge and feed nulled below.
        super.onCleared();
        playbackEvents = null;
        playlistEvents = null;
        volumeEvents = null;
        seekEvents = null;
        captionEvents = null;
        bufferEvents = null;
        setupEvents = null;
        adEvents = null;
        seekRangeEvents = null;
        webBridge = null;
        captionsRepository = null;
        relatedFeed = null;
    }

    @Override
    public final void onItemSelected(AudioTrackRepository result) {
        // Only ever turns hasPlaylist on; a null item leaves the earlier value in place.
        if ((PlaylistItem) result.item != null) {
            hasPlaylist.setValue(Boolean.TRUE);
        }
    }

    /**
     * Writes stream type, duration, position and canSeek for one time sample. The seek threshold
     * is 30 unless a seek range has arrived, and then it is that range's threshold. A negative
     * position is shifted by the window length: duration -120 and position -30 give 90. canSeek is
     * true for live (-1) and otherwise only once position reaches the threshold, so an on-demand
     * position of 10 with threshold 30 gives false.
     */
    public final void updateTime(double position, double duration) {
        // A duration of -1 marks a live stream, anything below that a DVR window.
        if (duration == -1.0) {
            isLive.setValue(Boolean.TRUE);
            isDvr.setValue(Boolean.FALSE);
            playbackType.setValue(PlaybackState.LIVE);
        } else if (duration < -1.0) {
            isDvr.setValue(Boolean.TRUE);
            isLive.setValue(Boolean.FALSE);
            playbackType.setValue(PlaybackState.DVR);
        } else {
            playbackType.setValue(PlaybackState.VOD);
            MutableLiveData<Boolean> live = isLive;
            Boolean no = Boolean.FALSE;
            live.setValue(no);
            isDvr.setValue(no);
        }
        // The raw duration is stored, negative values included, so later readers such as scaleCues
        // and onSeeked see the same sign.
        durationSeconds.setValue(duration);
        long threshold = 30L;
        PlaybackProgress range = seekRange.getValue();
        if (range != null) {
            threshold = range.threshold;
        }
        if (position < 0.0) {
            position += Math.abs(duration);
        }
        positionSeconds.setValue(position);
        canSeek.setValue(duration == -1.0 || position >= threshold);
    }

    public final void updateNextButton() {
        // The button needs both a following item and fullscreen. Index 2 of 3 gives 2 < 2, false;
        // a size of 0 gives index < -1, false; a null fullscreen value counts as not fullscreen.
        boolean hasNext = currentIndex < playlistSize - 1;
        Boolean value = this.isFullscreen.getValue();
        boolean fullscreen = value != null ? value.booleanValue() : false;
        showNextButton.setValue(fullscreen && hasNext);
    }

    @Override
    public final void onPlaylist(PlaylistLoadedEvent event) {
        // playlistSize is stored for any size, while hasPlaylist needs more than one item.
        playlistSize = event.playlist.size();
        if (event.playlist.size() > 1) {
            hasPlaylist.setValue(Boolean.TRUE);
            return;
        }
        hasPlaylist.setValue(Boolean.FALSE);
    }

    public final void showControls() {
        // Controls show only when neither playing nor locked, yet the controller is pinned in both
        // cases; hasError stays TRUE until the next playlist item resets it.
        setVisible(!(playerState.playing || locked));
        controller.setPinned(true);
        hasError.setValue(Boolean.TRUE);
    }

    @Override
    public final void onSeek(SeekingEvent event) {
        // isSeeking changes only when no cast module reports casting; while casting it keeps its
        // last value.
        com.jwplayer.b.CastModule controller = webBridge.castModule;
        if (!(controller != null && controller.isCasting())) {
            isSeeking.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent event) {
        // After a break, visibility is recomputed from the current playing and locked state.
        setVisible(!(playerState.playing || locked));
    }

    @Override
    public final void onCaptionsList(CaptionsListEvent event) {
        List<Caption> tracks = event.tracks;
        captionTracks.setValue(tracks);
        currentCaptionTrack = event.currentTrack;
        // With fewer than two tracks hasCaptionsSelected is left as it was.
        if (tracks.size() >= 2) {
            hasMultipleCaptions.setValue(Boolean.TRUE);
            hasCaptionsSelected.setValue(currentCaptionTrack > 0);
            return;
        }
        hasMultipleCaptions.setValue(Boolean.FALSE);
    }

    @Override
    public final void onPlaylistComplete(PlaylistCompleteEvent event) {
        setVisible(!(playerState.playing || locked));
    }

    @Override
    public final void scaleCues(List<MediaTagInfo> list) {
        // A missing duration counts as 0, which turns every percentage cue into 0.0.
        Double value = durationSeconds.getValue();
        double duration;
        if (value != null) {
            duration = value;
        } else {
            duration = 0.0;
        }
        MutableLiveData<List<MediaTagInfo>> data = cues;
        // The copy lets set replace entries without touching the caller's list.
        ArrayList<MediaTagInfo> scaled = new ArrayList<>(list);
        // Percentage cue times are turned into seconds of the current duration.
        for (int index = 0; index < scaled.size(); index++) {
            MediaTagInfo cue = scaled.get(index);
            if (cue.title.contains("%")) {
                // Title holds the start and subtitle the end. With duration 200, a title of 25%
                // becomes 50.0 and a subtitle of 75% becomes 150.0. The text left after removing %
                // has to parse as a number, or parseDouble throws. Cues whose title has no % keep
                // both fields as given.
                double begin = Double.parseDouble(cue.title.replace("%", "")) * duration / 100.0;
                String end = cue.subtitle;
                if (end != null && end.contains("%")) {
                    end = String.valueOf(Double.parseDouble(cue.subtitle.replace("%", "")) * duration / 100.0);
                }
                scaled.set(index, new MediaTagInfo(String.valueOf(begin), end, cue.language, cue.label));
            }
        }
        data.setValue(scaled);
    }

    @Override
    public final void onFullscreen(FullscreenChangedEvent event) {
        boolean fullscreen = event.fullscreen;
        isFullscreen.setValue(fullscreen);
        // The next button is shown only in fullscreen, so each change recomputes it.
        updateNextButton();
    }

    @Override
    public final void onBuffer(BufferingEvent event) {
        // While deferred, buffering hides the controls; otherwise it shows them whatever the
        // playing or locked state.
        setVisible(!controlsDeferred);
    }

    public final LiveData<String> getChapterTitle() {
        // chapterHost has to be a ChapterHostImpl or the cast throws. Without a registered chapter
        // component, each call returns a new LiveData holding an empty string, which nothing
        // updates later.
        CastingManager manager = ((CastingManager.ChapterHostImpl) chapterHost).owner;
        ComponentType type = ComponentType.CHAPTERS;
        PlaybackExtras provider = (PlaybackExtras) (manager.components.containsKey(type) ? manager.components.get(type) : null);
        return provider != null ? provider.getTitle() : new MutableLiveData<>("");
    }

    @Override
    public final void onPlaybackRateChanged(PlaybackRateChangedEvent event) {
        playbackRate.setValue(event.playbackRate);
    }

    /**
     * Same lookup as getChapterTitle; without a chapter component the list LiveData has no value.
     */
    public final LiveData<List<Chapter>> getChapterList() {
        CastingManager manager = ((CastingManager.ChapterHostImpl) chapterHost).owner;
        ComponentType type = ComponentType.CHAPTERS;
        PlaybackExtras provider = (PlaybackExtras) (manager.components.containsKey(type) ? manager.components.get(type) : null);
        return provider != null ? provider.getPlaylist() : new MutableLiveData<>();
    }

    @Override
    public final void onPlay(PlayEvent event) {
        // The controller is pinned for audio-only media and unpinned otherwise, on every play.
        controller.setPinned(((ExoPlayerWrapper) ((PlayerHolder) webBridge.playerProvider).player).hasAudioOnly());
        updateNextButton();
        // Only the first play after ready or an ad-break start recomputes visibility here.
        if (controlsDeferred) {
            controlsDeferred = false;
            setVisible(!(playerState.playing || locked));
        }
    }

    @Override
    public final void onFirstFrame(FirstFrameEvent event) {
        // Runs script in the web player that passes its cues as JSON to WebResultHandler.getCues.
        webBridge.scriptExecutor.evaluate("WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));", true, true);
    }

    @Override
    public final void onReady(ReadyEvent event) {
        // Controls stay hidden from ready until the first play clears the flag.
        controlsDeferred = true;
        setVisible(Boolean.FALSE);
    }

    @Override
    public final void onSeeked(SeekedEvent event) {
        // Only the event's position is used; duration comes from the last stored value (0 if none)
        // so updateTime can recompute position, stream type and canSeek. Controls are then shown
        // whatever the playing or locked state.
        Double value = durationSeconds.getValue();
        double duration = value != null ? value.doubleValue() : 0.0;
        updateTime(event.position, duration);
        com.jwplayer.b.CastModule controller = webBridge.castModule;
        if (!(controller != null && controller.isCasting())) {
            isSeeking.setValue(Boolean.FALSE);
        }
        setVisible(Boolean.TRUE);
    }

    public final LiveData<Boolean> isChaptersAvailable() {
        CastingManager manager = ((CastingManager.ChapterHostImpl) chapterHost).owner;
        ComponentType type = ComponentType.CHAPTERS;
        PlaybackExtras provider = (PlaybackExtras) (manager.components.containsKey(type) ? manager.components.get(type) : null);
        // Without a chapter component, a new LiveData holding FALSE is returned, so chapters count
        // as unavailable.
        return provider != null ? provider.getReady() : new MutableLiveData<>(Boolean.FALSE);
    }

    @Override
    public final void onTime(TimeEvent event) {
        updateTime(event.position, event.duration);
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent event) {
        // Only defers; visibility is recomputed on ad-break end and on the next play.
        controlsDeferred = true;
    }

    @Override
    public final void onMute(MuteEvent event) {
        isMuted.setValue(event.mute);
    }

    @Override
    public final void onPause(PauseEvent event) {
        // Pausing recomputes both visibility and the next button.
        setVisible(!(playerState.playing || locked));
        updateNextButton();
    }

    @Override
    public final void onError(ErrorEvent event) {
        showControls();
    }

    @Override
    public final void onSeekRange(SeekRangeEvent event) {
        // Its threshold replaces the default 30 that updateTime uses for canSeek.
        seekRange.setValue(event.range);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // Cues are always cleared, but time is reset only when the index changes, so announcing
        // the same item again keeps position and duration.
        cues.setValue(new ArrayList<>());
        if (currentIndex != event.index) {
            durationSeconds.setValue(0.0);
            positionSeconds.setValue(0.0);
        }
        currentIndex = event.index;
        // playerStatus becomes 101, then 103 if any caption of the item passes either kind check
        // below; both checks write the same 103.
        playerStatus.setValue(101);
        List<Caption> list = event.item.getCaptions();
        if (list != null) {
            for (Caption caption : list) {
                if (FlagsFactory.matches(caption.getKind(), 3)) {
                    playerStatus.setValue(103);
                }
            }
        }
        // Caption and quality flags go back to off and hasError is cleared; the rate is copied
        // from the state tracker.
        captionTracks.setValue(null);
        MutableLiveData<Boolean> multipleCaptions = hasMultipleCaptions;
        Boolean no = Boolean.FALSE;
        multipleCaptions.setValue(no);
        hasQualityLevels.setValue(no);
        hasError.setValue(no);
        playbackRate.setValue(playerState.playbackRate);
        List<Caption> captions = event.item.getCaptions();
        if (captions != null) {
            for (Caption caption : captions) {
                if (caption.getKind() == 3) {
                    playerStatus.setValue(103);
                }
            }
        }
        PlaylistItem item = event.item;
        String itemTitle = item.title;
        // A null title or description becomes an empty string.
        String titleText = itemTitle == null ? "" : itemTitle;
        String itemDescription = item.description;
        String descriptionText = itemDescription != null ? itemDescription : "";
        title.setValue(titleText);
        description.setValue(descriptionText);
    }

    @Override
    public final void onBufferChange(BufferChangeEvent event) {
        double duration = event.duration;
        if (duration != -1.0) {
            // Buffered seconds are the percent of the duration, truncated by intValue: 40 percent
            // of 300 gives 120. A live duration of -1 is skipped, and a negative DVR duration
            // gives a negative product, hence abs: 50 percent of -120 gives 60.
            int intValue = Double.valueOf(event.percent * duration / 100.0).intValue();
            bufferedPosition.setValue(Math.abs(intValue));
        }
    }

    @Override
    public final void onCaptionsChanged(CaptionsChangedEvent event) {
        int track = currentCaptionTrack = event.currentTrack;
        // The new track is stored for later caption lists; 0 or below counts as none selected.
        hasCaptionsSelected.setValue(track > 0);
    }

    @Override
    public final void onPlaylistLoaded(ListHolder event) {
        // Only turns hasPlaylist on; a null item list leaves the earlier value.
        if (event.items != null) {
            hasPlaylist.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onActivate(ViewHost viewHost) {
        super.onActivate(viewHost);
        title.setValue("");
        description.setValue("");
        relatedFeed.listeners.add(this);
        setupEvents.addListener(SetupEvent.SETUP_ERROR, this);
        setupEvents.addListener(SetupEvent.READY, this);
        playbackEvents.addListener(PlaybackEvent.FIRST_FRAME, this);
        playbackEvents.addListener(PlaybackEvent.PLAYBACK_RATE_CHANGED, this);
        playbackEvents.addListener(PlaybackEvent.PLAY, this);
        playbackEvents.addListener(PlaybackEvent.BUFFER, this);
        playbackEvents.addListener(PlaybackEvent.PAUSE, this);
        playbackEvents.addListener(PlaybackEvent.ERROR, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        volumeEvents.addListener(VolumeEvent.MUTE, this);
        fullscreenEvents.addListener(FullscreenEvent.FULLSCREEN, this);
        seekEvents.addListener(SeekEvent.SEEKED, this);
        seekEvents.addListener(SeekEvent.SEEK, this);
        seekEvents.addListener(SeekEvent.TIME, this);
        captionEvents.addListener(CaptionEvent.CAPTIONS_LIST, this);
        captionEvents.addListener(CaptionEvent.CAPTIONS_CHANGED, this);
        bufferEvents.addListener(BufferEvent.BUFFER_CHANGE, this);
        adEvents.addListener(AdEvent2.AD_BREAK_START, this);
        adEvents.addListener(AdEvent2.AD_BREAK_END, this);
        seekRangeEvents.addListener(SeekRangeType.SEEK_RANGE, this);
        // Defaults for the new view: zero time, mute state from the host, captions, quality,
        // fullscreen and live off, and hasPlaylist only for more than one item, with a null list
        // counting as none.
        List<PlaylistItem> playlist = viewHost.playlistItems;
        MutableLiveData<Double> duration = durationSeconds;
        Double zero = 0.0;
        duration.setValue(zero);
        positionSeconds.setValue(zero);
        isMuted.setValue(viewHost.isMuted());
        MutableLiveData<Boolean> multipleCaptions = hasMultipleCaptions;
        Boolean no = Boolean.FALSE;
        multipleCaptions.setValue(no);
        hasCaptionsSelected.setValue(no);
        hasQualityLevels.setValue(no);
        this.isFullscreen.setValue(no);
        isLive.setValue(no);
        this.isDvr.setValue(no);
        boolean multipleItems = playlist != null && playlist.size() > 1;
        hasPlaylist.setValue(multipleItems);
        showCastButton.setValue(no);
        isCasting.setValue(no);
        UiConfig settings = viewHost.uiConfig;
        // Config values are copied into plain fields once per activation, so later config changes
        // need a new activation.
        showSeekBar = settings.isShown(ComponentType.CONTROLBAR_VIEW);
        showSettingsButton = settings.isShown(ComponentType.SETTINGS_MENU);
        displayTitle = settings.displayTitle;
        displayDescription = settings.displayDescription;
        boolean header = settings.showHeader;
        showHeader.setValue(header);
        showNextButton.setValue(no);
        Handler handler = this.handler;
        ErrorStateViewModel companion = this.companionViewModel;
        // observeForever must run on the main thread.
        ForwardingObserver observer = new ForwardingObserver(this, 0);
        visibleObserver = observer;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            companion.visible.observeForever(observer);
        } else {
            handler.post(() -> companion.visible.observeForever(observer));
        }
        playbackType.setValue(PlaybackState.UNKNOWN);
        // Registers this as a media state listener; onMediaLoaded has an empty body.
        webBridge.listenerHub.listeners.add(this);
        // Caption list, rate and track index are emptied so values from an earlier activation
        // don't carry over.
        captionTracks.setValue(null);
        playbackRate.setValue(null);
        currentCaptionTrack = 0;
    }

    @Override
    public final void onDeactivate() {
        super.onDeactivate();
        // Removes exactly the subscriptions made in onActivate, including the hub and related-feed
        // entries below.
        setupEvents.removeListener(SetupEvent.SETUP_ERROR, this);
        setupEvents.removeListener(SetupEvent.READY, this);
        playbackEvents.removeListener(PlaybackEvent.FIRST_FRAME, this);
        playbackEvents.removeListener(PlaybackEvent.PLAYBACK_RATE_CHANGED, this);
        playbackEvents.removeListener(PlaybackEvent.PLAY, this);
        playbackEvents.removeListener(PlaybackEvent.BUFFER, this);
        playbackEvents.removeListener(PlaybackEvent.PAUSE, this);
        playbackEvents.removeListener(PlaybackEvent.ERROR, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        volumeEvents.removeListener(VolumeEvent.MUTE, this);
        fullscreenEvents.removeListener(FullscreenEvent.FULLSCREEN, this);
        seekEvents.removeListener(SeekEvent.SEEK, this);
        seekEvents.removeListener(SeekEvent.SEEKED, this);
        seekEvents.removeListener(SeekEvent.TIME, this);
        captionEvents.removeListener(CaptionEvent.CAPTIONS_LIST, this);
        captionEvents.removeListener(CaptionEvent.CAPTIONS_CHANGED, this);
        bufferEvents.removeListener(BufferEvent.BUFFER_CHANGE, this);
        adEvents.removeListener(AdEvent2.AD_BREAK_START, this);
        adEvents.removeListener(AdEvent2.AD_BREAK_END, this);
        seekRangeEvents.removeListener(SeekRangeType.SEEK_RANGE, this);
        webBridge.listenerHub.listeners.remove(this);
        relatedFeed.listeners.remove(this);
        // Nulled first, so a second onDeactivate finds no observer and removes nothing.
        ForwardingObserver observer = visibleObserver;
        if (observer != null) {
            visibleObserver = null;
            ErrorStateViewModel companion = this.companionViewModel;
            // removeObserver must run on the main thread, like observeForever.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                companion.visible.removeObserver(observer);
            } else {
                handler.post(() -> companion.visible.removeObserver(observer));
            }
        }
    }

    @Override
    public final void setLocked(boolean locked) {
        // Setting the same value returns early, without recomputing visibility.
        if (this.locked == locked) {
            return;
        }
        this.locked = locked;
        // With audio-only media or state 6 the state test is skipped and only playing and locked
        // decide. Otherwise state 4, 2 or 5, or a stalled controller, is needed. Example:
        // unlocking in state 4 while paused shows the controls, and locking always hides them
        // because locked is then true.
        int state = this.playerState.state;
        boolean inState6 = state == 6;
        boolean inState5 = state == 5;
        boolean show;
        // Controls may only reappear in these player states and while not playing or locked.
        if (!((ExoPlayerWrapper) ((PlayerHolder) webBridge.playerProvider).player).hasAudioOnly() && !inState6) {
            PlayerStateTracker status = this.playerState;
            int current = status.state;
            show = current == 4 || current == 2 || controller.isStalled || inState5;
        } else {
            show = true;
        }
        setVisible(show && !(this.playerState.playing || this.locked));
    }

    @Override
    public final void onMediaLoaded(PlayerHost playerHost) {}
}
