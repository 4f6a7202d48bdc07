/*
 * Coordinates one player instance by holding its collaborators and routing calls and listener
 * registrations to them. Construction registers this object for resume, pause and destroy
 * lifecycle events, queues a start task on the handler and starts the analytics session. onAttach
 * hooks two flag dispatchers into the viewability tracker and notifies the session callbacks,
 * onDetach marks sessions only while the pipeline is not idle, and destroy undoes the attach step,
 * clears control view models and unlinks the analytics binder. Playback requests and control
 * visibility go to the core controller, the casting manager and the state tracker. subscribe turns
 * a 1-based event type into a case number through the static EventTypeOrdinals table and adds the
 * listener to the matching dispatcher or collection.
 */
package app.player;

import android.os.Handler;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;

import app.advertising.ima.ImaConfig;
import app.analytics.core.AnalyticsTracker;
import analytics.EnumConverters;
import app.ads.event.EventListener;
import app.audio.AudioTrackRepository;
import app.bridge2.LoggingEventBridge;
import app.captions.CaptionsController;
import app.captions.CaptionsRepository;
import app.components.ComponentType;
import app.components.ItemContainer;
import app.components.LoadControlProvider;
import app.components.PlaybackStatus;
import app.events.AdEvent2;
import app.events.AudioTrackEvent;
import app.events.BufferEvent;
import app.events.CaptionEvent;
import app.events.CastEvent;
import app.events.ControlsEvent;
import app.events.FullscreenEvent;
import app.events.LevelEvent;
import app.events.MediaEvent;
import app.events.MetadataEvent;
import app.events.OpenCloseEvent;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.events.SetupEvent;
import app.events.VolumeEvent;
import app.events.ViewableEvent;
import app.lifecycle.LifecycleDestroyListener;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.LifecycleObserverA;
import app.metrics.AnalyticsSession;
import app.metrics.SessionCallbacks;
import app.pipeline.PipelineState;
import app.pipeline.PipelineStateReader;
import app.player2.AdEventListener;
import app.player2.AdStateListener;
import app.player2.PlaybackController;
import app.player2.PlayerConfig;
import app.player2.PlayerScriptCommands;
import app.player3.WebPlayer;
import app.playback.AnalyticsBinder;
import app.playback.ListenerSet;
import app.playback.PlayerHolder;
import app.playback2.ViewabilityTracker;
import app.state.StateHolder;
import app.util.ListenerRegistry;
import client.ClientHost;
import event.dispatch.ActionEventDispatcher;
import event.dispatch.AdEventDispatcher;
import event.dispatch.AdPodDispatcher;
import event.dispatch.ConfigDispatcher;
import event.dispatch.CueDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.FlagDispatcher;
import event.dispatch.LayoutDispatcher;
import event.dispatch.ModeEventDispatcher;
import event.dispatch.NavigationDispatcher;
import event.dispatch.PlaybackDispatcher;
import event.dispatch.SelectionDispatcher;
import event.dispatch.SessionDispatcher;
import event.dispatch.StateEventDispatcher;
import event.dispatch.SyncDispatcher;
import event.dispatch.TrackDispatcher;
import event.dispatch.VolumeDispatcher;
import player.events.PlayerStateTracker;
import player.events.PlayerWebBridge;
import player.events.PlaylistJsBridge;
import player.viewmodel.BaseControlViewModel;
import player.viewmodel.PlayerViewModel;
import player.viewmodel.ToggleViewModel;
import ui.controls.CastingManager;
import ui.controls.ControlsMediator;
import ui.controls.ControlsVisibilityManager;
import visitors.AdRegistryListener;
import visitors.CaptionsListener;
import visitors.PlaylistItemsListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * All fields are public, and all but handler2, lifecycleSource and playerCore are non-final, so
 * other code can swap collaborators after construction and the methods below use whatever object
 * is current.
 */
public final class PlayerController implements LifecycleObserver, LifecycleObserverA, LifecycleDestroyListener, ClientHost {

    /**
     * onDetach reads this through PipelineStateReader, so the object passed in must implement that
     * interface or onDetach throws ClassCastException.
     */
    public PipelineState pipelineState;

    /**
     * Torn down in destroy: it is removed from its registry's listener list, and its registry,
     * player and analytics listener references are set to null.
     */
    public AnalyticsBinder viewBinding;

    /**
     * Target of setPlaying, which sets its cast state and, when playing, shows its toggle view
     * models.
     */
    public CastingManager castingManager;

    /**
     * destroy clears the view models held by this mediator's config manager, which is reached
     * separately from the castingManager field.
     */
    public ControlsMediator controlsMediator;

    /**
     * Added to eventHub's listeners in onAttach and removed in destroy, together with
     * lifecycleBindingAlt.
     */
    public FlagDispatcher lifecycleBinding;

    /**
     * Gets the same attach and destroy handling as lifecycleBinding; subscribe also routes
     * viewable listeners here.
     */
    public FlagDispatcher lifecycleBindingAlt;

    /**
     * subscribe adds PlaylistItemsListener instances straight into its listener collection rather
     * than through a dispatcher.
     */
    public ListenerSet playlistItems;

    /**
     * subscribe adds CaptionsListener instances straight into its listener collection.
     */
    public CaptionsController captionsManager;

    /**
     * subscribe adds AdRegistryListener instances straight into its listener collection.
     */
    public PlayerHolder adRegistry;

    public VolumeDispatcher castEvents;

    /**
     * Between onAttach and destroy its listeners collection holds both flag dispatchers.
     */
    public ViewabilityTracker eventHub;

    public AnalyticsTracker analytics;

    public LoggingEventBridge mediaSource;

    public final PlayerScriptCommands lifecycleSource;

    /**
     * seek reads its playing flag, and setPlaying writes its controls visibility.
     */
    public PlayerStateTracker stateHolder;

    /**
     * Runs the start task posted by the constructor and the task posted by destroy; both execute
     * later on the handler's thread, not inside those calls.
     */
    public final Handler handler2;

    public PlayerWebBridge config;

    public CueDispatcher bufferEvents;

    public PlaybackDispatcher captionEvents;

    public ConfigDispatcher fullscreenEvents;

    public StateEventDispatcher metaEvents;

    public TrackDispatcher controlsEvents;

    public SyncDispatcher volumeEvents;

    public SessionDispatcher readyEvents;

    public DiagnosticDispatcher playbackEvents;

    public SelectionDispatcher adPlayEvents;

    public ModeEventDispatcher viewEvents;

    public LayoutDispatcher seekEvents;

    public AdPodDispatcher audioTrackEvents;

    public NavigationDispatcher qualityEvents;

    public AdEventDispatcher adEvents;

    /**
     * Every playback request in this class casts this to PlaybackController, so the object passed
     * in must implement it.
     */
    public final AdEventListener playerCore;

    public ActionEventDispatcher playlistEvents;

    /**
     * Becomes true in destroy and is never reset in this class.
     */
    public boolean destroyed;

    /**
     * The copy-on-write set ignores duplicate callbacks, and its iterators walk a snapshot, so a
     * callback that adds or removes entries during the loops below does not cause
     * ConcurrentModificationException.
     */
    public CopyOnWriteArraySet<SessionCallbacks> listeners = new CopyOnWriteArraySet<>();

    public PlayerController(LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler, JWPlayerView jWPlayerView, WebView webView, PlayerWebBridge playerWebBridge, PlayerConfig playerConfig, PlayerStateTracker playerStateTracker, AnalyticsTracker analytics2, CaptionsController captionsController, ListenerSet listenerSet, PlaylistJsBridge playlistJsBridge, PlayerHolder playerHolder, LoadControlProvider loadControlProvider, ItemContainer itemContainer, AnalyticsSession analyticsSession, ViewabilityTracker viewabilityTracker, LoggingEventBridge mediaSource, FlagDispatcher flagDispatcher, DiagnosticDispatcher playbackEvents, AdEventDispatcher adEvents, AdPodDispatcher audioTrackEvents, CueDispatcher bufferEvents, PlaybackDispatcher captionEvents, TrackDispatcher controlsEvents, StateEventDispatcher metaEvents, ActionEventDispatcher playlistEvents, NavigationDispatcher qualityEvents, SelectionDispatcher adPlayEvents, ModeEventDispatcher viewEvents, LayoutDispatcher seekEvents, FlagDispatcher flagDispatcher2, SyncDispatcher syncDispatcher, SessionDispatcher sessionDispatcher, ConfigDispatcher configDispatcher, VolumeDispatcher volumeDispatcher, CastingManager castingManager, ControlsVisibilityManager controlsVisibilityManager, ControlsMediator controlsMediator, PipelineState pipelineState, AnalyticsBinder viewBinding, CaptionsRepository captionsRepository, PlayerScriptCommands playerScriptCommands, AdStateListener adStateListener, PlayerScriptCommands playerScriptCommands2, AudioTrackRepository audioTrackRepository, CaptionsRepository captionsRepository2, ImaConfig imaConfig, CaptionsRepository captionsRepository3, AdEventListener playerCore) {
        // The handler is kept for the post in destroy; the constructor also posts through the
        // parameter directly further down.
        this.handler2 = handler;
        this.config = playerWebBridge;
        this.stateHolder = playerStateTracker;
        this.analytics = analytics2;
        this.captionsManager = captionsController;
        // Filled from the first of the two PlayerScriptCommands parameters.
        this.lifecycleSource = playerScriptCommands;
        this.playlistItems = listenerSet;
        this.adRegistry = playerHolder;
        this.eventHub = viewabilityTracker;
        this.mediaSource = mediaSource;
        this.lifecycleBinding = flagDispatcher;
        this.playbackEvents = playbackEvents;
        this.adEvents = adEvents;
        this.audioTrackEvents = audioTrackEvents;
        this.bufferEvents = bufferEvents;
        this.captionEvents = captionEvents;
        this.controlsEvents = controlsEvents;
        this.metaEvents = metaEvents;
        this.playlistEvents = playlistEvents;
        this.qualityEvents = qualityEvents;
        this.adPlayEvents = adPlayEvents;
        this.viewEvents = viewEvents;
        this.seekEvents = seekEvents;
        this.lifecycleBindingAlt = flagDispatcher2;
        this.volumeEvents = syncDispatcher;
        this.readyEvents = sessionDispatcher;
        this.fullscreenEvents = configDispatcher;
        this.castEvents = volumeDispatcher;
        this.castingManager = castingManager;
        this.controlsMediator = controlsMediator;
        this.pipelineState = pipelineState;
        this.viewBinding = viewBinding;
        this.playerCore = playerCore;
        // These registrations happen while the constructor is still running, so the dispatcher
        // holds a reference to this object before the remaining steps finish.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // The start task built from playerConfig is queued rather than run here, so it executes
        // only when the handler's looper reaches it.
        handler.post(new androidx.activity.PlayerStartTask(playerConfig, 8));
        // The set is new at this point, so the analytics session is its only entry and the loop
        // below starts exactly that one session.
        this.listeners.add(analyticsSession);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((SessionCallbacks) it.next()).startSession();
        }
    }

    @Override
    public final void onAttach() {
        // destroy removes these same two objects, so the tracker reaches them only between attach
        // and destroy.
        this.eventHub.listeners.add(this.lifecycleBinding);
        this.eventHub.listeners.add(this.lifecycleBindingAlt);
        // accumulate runs on every attach, so repeated attaches call it repeatedly on each session
        // callback.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((SessionCallbacks) it.next()).accumulate();
        }
    }

    @Override
    public final void onDetach() {
        // Detaching while the pipeline is idle leaves the sessions untouched; only a non-idle
        // pipeline calls markStart on each.
        if (!((PipelineStateReader) this.pipelineState).isIdle()) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((SessionCallbacks) it.next()).markStart();
            }
        }
    }

    /**
     * Pauses playback through the core controller; no field of this class changes.
     */
    public final void reset() {
        ((PlaybackController) this.playerCore).pause();
    }

    /**
     * Sends a play request to the core controller; no field of this class changes.
     */
    public final void stopPlayback() {
        ((PlaybackController) this.playerCore).play();
    }

    /**
     * The position is passed on unchanged; no range check happens here.
     */
    public final void seek(double position) {
        // While the state tracker reports playing, the call returns without reaching the core;
        // when playing is false the position goes straight to seekTo.
        if (this.stateHolder.playing) {
            return;
        }
        ((PlaybackController) this.playerCore).seekTo(position);
    }

    public final void setPlaying(boolean playing) {
        // Visibility is pushed to two places: the casting manager below and the state tracker at
        // the end, which is updated even when playing is false or the holder is released.
        CastingManager manager = this.castingManager;
        // The cast state follows the flag both ways, while the view-model pass below runs only for
        // true.
        manager.castState.setActive(playing);
        if (playing) {
            PlaybackStatus playbackStatus = PlaybackStatus.PLAYING;
            StateHolder holder = manager.holder;
            // A released holder skips both the view-model pass and the resume callback.
            if (!holder.isReleased) {
                PlaybackStatus value = holder.state.getValue();
                boolean isPlaying = true;
                // PLAYING, PAUSED or LOADING make this true; any other status makes it false,
                // which keeps PlayerViewModel entries from being touched in the loop.
                boolean isActiveState = value == playbackStatus || value == PlaybackStatus.PAUSED || value == PlaybackStatus.LOADING;
                // Each entry is looked up again by its key; only ToggleViewModel instances change,
                // and this loop never hides anything.
                for (ComponentType componentType : manager.controllers.keySet()) {
                    BaseControlViewModel baseControlViewModel = manager.controllers.get(componentType);
                    // Player view models are only shown while playback is active
                    if (!(baseControlViewModel instanceof PlayerViewModel) || isActiveState) {
                        // An entry that passes the check above but is not a ToggleViewModel is
                        // left as it is.
                        if (baseControlViewModel instanceof ToggleViewModel) {
                            ((ToggleViewModel) baseControlViewModel).setVisible(Boolean.TRUE);
                        }
                    }
                }
                // isPlaying ends true only when the status read above is PLAYING; with PAUSED the
                // toggles are shown but onPlaybackResumed does not fire.
                if (value != playbackStatus) {
                    isPlaying = false;
                }
                if (isPlaying) {
                    manager.playbackListener.onPlaybackResumed();
                }
            }
        }
        // Runs for both values and regardless of the holder, so false hides controls in the
        // tracker even though the loop above never hides view models.
        this.stateHolder.setControlsVisible(playing);
    }

    @Override
    public final void destroy() {
        // Set before anything else, so it is already true by the time the task queued below runs.
        this.destroyed = true;
        // The task is queued with this object, so the handler keeps a reference to the controller
        // until the task runs.
        this.handler2.post(new androidx.activity.PlayerStopOrUpdateTask(this, 9));
        // Reverses the two additions made in onAttach.
        this.eventHub.listeners.remove(this.lifecycleBinding);
        this.eventHub.listeners.remove(this.lifecycleBindingAlt);
        // View models are cleared on the manager reached through the mediator, not through the
        // castingManager field.
        CastingManager manager = this.controlsMediator.config;
        // onCleared is called on each view model before the map is emptied; clearing first would
        // leave nothing to iterate.
        for (BaseControlViewModel viewModel : manager.controllers.values()) {
            viewModel.onCleared();
        }
        manager.controllers.clear();
        // Teardown order: detach the analytics listener from the player, remove the binder from
        // its registry, then null the references; the registry must be read before it is set to
        // null.
        AnalyticsBinder analyticsBinder = this.viewBinding;
        WebPlayer webPlayer = analyticsBinder.player;
        // A null player skips only the listener reset; the registry removal still runs.
        if (webPlayer != null) {
            ((app.playback2.PlayerController) webPlayer.getSessionInfo()).setAnalyticsListener(null);
        }
        ((ListenerRegistry) analyticsBinder.registry).listeners.remove(analyticsBinder);
        // Once this is null, a second destroy would dereference it and throw NullPointerException,
        // so destroy must run at most once per instance.
        analyticsBinder.registry = null;
        analyticsBinder.player = null;
        analyticsBinder.analyticsListener = null;
    }

    // Registers the listener with the dispatcher that handles the given event type (1-based).
    public final boolean subscribe(@NonNull int i, @NonNull EventListener eventListener) {
        // Zero is rejected before the lookup, since i - 1 would be -1; throw null raises a
        // NullPointerException.
        if (i == 0) {
            throw null;
        }
        // The table turns i into a case number: i = 1 reads ordinals[0] = 4 and adds a
        // CAPTION_TEXT listener, i = 20 reads ordinals[19] = 1 for MediaEvent.PLAY, and i = 65
        // reads ordinals[64] = 8 for METADATA_CUE_PARSED; a negative i or one past the table
        // length throws ArrayIndexOutOfBoundsException.
        switch (EventTypeOrdinals.ordinals[i - 1]) {
            // Each case returns whatever the chosen addListener or add call reports.
            case 1:
                return this.adPlayEvents.addListener(MediaEvent.PLAY, eventListener);
            case 2:
                return this.adPlayEvents.addListener(MediaEvent.CLOSE, eventListener);
            case 3:
                return this.adPlayEvents.addListener(MediaEvent.OPEN, eventListener);
            case 4:
                // Caption text, list and change events all go to captionEvents.
                return this.captionEvents.addListener(CaptionEvent.CAPTION_TEXT, eventListener);
            case 5:
                return this.captionEvents.addListener(CaptionEvent.CAPTIONS_LIST, eventListener);
            case 6:
                return this.captionEvents.addListener(CaptionEvent.CAPTIONS_CHANGED, eventListener);
            case 7:
                return this.metaEvents.addListener(MetadataEvent.META, eventListener);
            case 8:
                return this.metaEvents.addListener(MetadataEvent.METADATA_CUE_PARSED, eventListener);
            case 9:
                return this.bufferEvents.addListener(BufferEvent.BUFFER_CHANGE, eventListener);
            case 10:
                // controlsEvents takes cases 10 and 11 and also case 14, DISPLAY_CLICK.
                return this.controlsEvents.addListener(ControlsEvent.CONTROLS, eventListener);
            case 11:
                return this.controlsEvents.addListener(ControlsEvent.CONTROLBAR_VISIBILITY, eventListener);
            case 12:
                return this.playlistEvents.addListener(PlaylistEvent.PLAYLIST_COMPLETE, eventListener);
            case 13:
                // playbackEvents takes several non-adjacent cases: 13, 15, 17 and 28 through 33.
                return this.playbackEvents.addListener(PlaybackEvent.COMPLETE, eventListener);
            case 14:
                return this.controlsEvents.addListener(ControlsEvent.DISPLAY_CLICK, eventListener);
            case 15:
                return this.playbackEvents.addListener(PlaybackEvent.FIRST_FRAME, eventListener);
            case 16:
                return this.seekEvents.addListener(SeekEvent.SEEKED, eventListener);
            case 17:
                return this.playbackEvents.addListener(PlaybackEvent.PLAYBACK_RATE_CHANGED, eventListener);
            case 18:
                // Viewable listeners go to lifecycleBindingAlt, one of the two dispatchers that
                // onAttach hooks into eventHub.
                return this.lifecycleBindingAlt.addListener(ViewableEvent.VIEWABLE, eventListener);
            // Cases 19 to 21 bypass the dispatchers and cast the listener, so a listener of the
            // wrong type throws ClassCastException instead of returning false.
            case 19:
                return this.playlistItems.listeners.add((PlaylistItemsListener) eventListener);
            case 20:
                return this.adRegistry.listeners.add((AdRegistryListener) eventListener);
            case 21:
                return this.captionsManager.listeners.add((CaptionsListener) eventListener);
            case 22:
                // OpenCloseEvent types go to viewEvents, while the MediaEvent OPEN and CLOSE of
                // cases 2 and 3 go to adPlayEvents.
                return this.viewEvents.addListener(OpenCloseEvent.OPEN, eventListener);
            case 23:
                return this.viewEvents.addListener(OpenCloseEvent.CLOSE, eventListener);
            case 24:
                return this.readyEvents.addListener(SetupEvent.READY, eventListener);
            case 25:
                return this.readyEvents.addListener(SetupEvent.SETUP_ERROR, eventListener);
            case 26:
                return this.playlistEvents.addListener(PlaylistEvent.PLAYLIST, eventListener);
            case 27:
                return this.playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, eventListener);
            case 28:
                return this.playbackEvents.addListener(PlaybackEvent.PLAY, eventListener);
            case 29:
                return this.playbackEvents.addListener(PlaybackEvent.PAUSE, eventListener);
            case 30:
                return this.playbackEvents.addListener(PlaybackEvent.BUFFER, eventListener);
            case 31:
                return this.playbackEvents.addListener(PlaybackEvent.IDLE, eventListener);
            case 32:
                return this.playbackEvents.addListener(PlaybackEvent.WARNING, eventListener);
            case 33:
                return this.playbackEvents.addListener(PlaybackEvent.ERROR, eventListener);
            case 34:
                return this.seekEvents.addListener(SeekEvent.SEEK, eventListener);
            case 35:
                return this.seekEvents.addListener(SeekEvent.TIME, eventListener);
            case 36:
                return this.fullscreenEvents.addListener(FullscreenEvent.FULLSCREEN, eventListener);
            case 37:
                return this.castEvents.addListener(CastEvent.CAST, eventListener);
            case 38:
                return this.qualityEvents.addListener(LevelEvent.LEVELS, eventListener);
            case 39:
                return this.qualityEvents.addListener(LevelEvent.LEVELS_CHANGED, eventListener);
            case 40:
                return this.qualityEvents.addListener(LevelEvent.VISUAL_QUALITY, eventListener);
            case 41:
                return this.audioTrackEvents.addListener(AudioTrackEvent.AUDIO_TRACKS, eventListener);
            case 42:
                return this.volumeEvents.addListener(VolumeEvent.MUTE, eventListener);
            case 43:
                return this.volumeEvents.addListener(VolumeEvent.VOLUME, eventListener);
            case 44:
                return this.audioTrackEvents.addListener(AudioTrackEvent.AUDIO_TRACK_CHANGED, eventListener);
            // Cases 45 through 64 all go to adEvents, including BEFORE_PLAY and BEFORE_COMPLETE.
            case 45:
                return this.adEvents.addListener(AdEvent2.AD_BREAK_START, eventListener);
            case 46:
                return this.adEvents.addListener(AdEvent2.AD_BREAK_END, eventListener);
            case 47:
                return this.adEvents.addListener(AdEvent2.AD_BREAK_IGNORED, eventListener);
            case 48:
                return this.adEvents.addListener(AdEvent2.AD_CLICK, eventListener);
            case 49:
                return this.adEvents.addListener(AdEvent2.AD_COMPANIONS, eventListener);
            case 50:
                return this.adEvents.addListener(AdEvent2.AD_COMPLETE, eventListener);
            case 51:
                return this.adEvents.addListener(AdEvent2.AD_ERROR, eventListener);
            case 52:
                return this.adEvents.addListener(AdEvent2.AD_WARNING, eventListener);
            case 53:
                return this.adEvents.addListener(AdEvent2.AD_IMPRESSION, eventListener);
            case 54:
                return this.adEvents.addListener(AdEvent2.AD_META, eventListener);
            case 55:
                return this.adEvents.addListener(AdEvent2.AD_PAUSE, eventListener);
            case 56:
                return this.adEvents.addListener(AdEvent2.AD_PLAY, eventListener);
            case 57:
                return this.adEvents.addListener(AdEvent2.AD_REQUEST, eventListener);
            case 58:
                return this.adEvents.addListener(AdEvent2.AD_SCHEDULE, eventListener);
            case 59:
                return this.adEvents.addListener(AdEvent2.AD_SKIPPED, eventListener);
            case 60:
                return this.adEvents.addListener(AdEvent2.AD_STARTED, eventListener);
            case 61:
                return this.adEvents.addListener(AdEvent2.AD_TIME, eventListener);
            case 62:
                return this.adEvents.addListener(AdEvent2.BEFORE_PLAY, eventListener);
            case 63:
                return this.adEvents.addListener(AdEvent2.BEFORE_COMPLETE, eventListener);
            case 64:
                return this.adEvents.addListener(AdEvent2.AD_VIEWABLE_IMPRESSION, eventListener);
            // Reached by any slot the static block leaves at zero: i = 43 reads ordinals[42],
            // which is never assigned, so subscribe returns false.
            default:
                return false;
        }
    }

    // Maps event type ordinals to the cases of subscribe.
    public static final class EventTypeOrdinals {
        /**
         * The length comes from EnumConverters.getFlagsLong(); every slot not assigned below keeps
         * Java's default 0, which subscribe handles through its default branch.
         */
        public static final int[] ordinals = new int[EnumConverters.getFlagsLong().length];

        static {
            // Each store has its own try, but only NoSuchFieldError is caught; an index at or past
            // the array length throws ArrayIndexOutOfBoundsException and fails class
            // initialization, so the array needs at least 65 slots for the store at index 64.
            try {
                // Slots 19, 21 and 20 give cases 1, 2 and 3, so slot order and case order differ
                // here.
                ordinals[19] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[21] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[20] = 3;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                // Slots 0 to 3 give cases 4 to 7, and slots 4 to 18 give cases 9 to 23; case 8
                // comes from slot 64.
                ordinals[0] = 4;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[1] = 5;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[2] = 6;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[3] = 7;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                // Slot 64 is the highest index written in this block.
                ordinals[64] = 8;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[4] = 9;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[5] = 10;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[6] = 11;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[7] = 12;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[8] = 13;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[9] = 14;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[10] = 15;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[11] = 16;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[12] = 17;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[13] = 18;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[14] = 19;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[15] = 20;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[16] = 21;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[17] = 22;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[18] = 23;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                // Slots 43 to 63 give cases 24 to 44 in order; slot 42 is skipped.
                ordinals[43] = 24;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[44] = 25;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[45] = 26;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[46] = 27;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[47] = 28;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[48] = 29;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[49] = 30;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[50] = 31;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[51] = 32;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[52] = 33;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[53] = 34;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[54] = 35;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[55] = 36;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[56] = 37;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[57] = 38;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[58] = 39;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[59] = 40;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[60] = 41;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[61] = 42;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[62] = 43;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[63] = 44;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                // Slots 24 to 30 give cases 45 to 51 in order.
                ordinals[24] = 45;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[25] = 46;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[26] = 47;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[27] = 48;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[28] = 49;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[29] = 50;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[30] = 51;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                // Slots 31 and 32 are crossed: slot 32 gives case 52, AD_WARNING, and slot 31
                // gives case 53, AD_IMPRESSION.
                ordinals[32] = 52;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[31] = 53;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                // Slots 33 to 40 continue in order with cases 54 to 61.
                ordinals[33] = 54;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[34] = 55;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[35] = 56;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[36] = 57;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[37] = 58;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[38] = 59;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[39] = 60;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[40] = 61;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                // Cases 62 and 63 come from slots 23 and 22, which lie below the ad slots that
                // feed the cases just before them.
                ordinals[23] = 62;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                ordinals[22] = 63;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                // Slot 41 gives the last case, 64; slot 42, between this and the run that starts
                // at 43, stays 0.
                ordinals[41] = 64;
            } catch (NoSuchFieldError ignored) {
            }
        }
    }
}
