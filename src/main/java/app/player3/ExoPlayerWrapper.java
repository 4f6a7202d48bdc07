/*
 * Adapts an ExoPlayer-backed player to a script-driven web player API. The script side calls
 * setSource, init, load, play, pause, seek and the track and volume setters. The class forwards
 * these to a PlayerController and the attached PlayerTrackController, and reports back through
 * JavaScript events and state changes. Loading runs resetPlayer and then startPlayback; the
 * controller later calls onPlayerAttached, which wires this object, a PlayerEventHandler and the
 * tick handler into the player's listener lists, and resetPlayer removes the same set. Player
 * callbacks drive seek-range reporting, quality, audio and caption lists, metrics, and restarts
 * after decoder or live-window failures, while isDynamic, isTimeShift, defaultPosition and
 * seekPosition shape every live position and seek.
 */
package app.player3;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.video.PlaceholderSurface;
import com.google.android.exoplayer2.video.VideoSize;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.ads.event.PlaylistEvent;
import app.audio.AudioTrackRepository;
import app.captions.CaptionSelector;
import app.captions.CaptionsRepository;
import timing.Anchor;
import app.errors.ErrorCode;
import errors.ErrorInfo;
import app.errors.ErrorMappings;
import app.errors.ErrorType;
import app.events.CaptionEvent;
import app.lifecycle.LifecycleDestroyListener;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.LifecycleResumeListener;
import app.listeners.CueListener;
import app.listeners.ErrorListener;
import app.listeners.PlaybackParametersListener;
import app.listeners.PlayerListener;
import app.listeners.VideoSizeListener;
import app.media2.MediaUtils;
import app.metrics.AnalyticsSession;
import app.metrics.MetricsCollector;
import app.metrics.TimedMetric;
import app.permissions.PermissionChecker;
import app.playback.CueDispatcher;
import app.playback.HlsEventHandler;
import app.playback.PlayerHolder;
import app.playback2.MediaPlayerHandle;
import app.playback2.PlayerApi;
import app.playback2.PlayerController;
import app.playback2.PlayerEventListener;
import app.playback2.PlayerTrackController;
import app.playback2.TrackSelector;
import playlist.PlaylistItem;
import timeline.range.PlaybackProgress;
import timeline.SeekRangeEvent;
import timeline.SeekRangeType;
import app.source.AdPlaybackListener;
import app.source.SourceHub;
import app.state.AppStateMonitor;
import app.streams.StreamTypes;
import tracks.Caption;
import app.subtitles.CaptionRenderer;
import tracks.Track;
import views.PlayerViewState;
import client.ClientHost;
import app.bridge2.DefaultEventBridge;
import app.bridge2.LoggingEventBridge;
import app.bridge2.PlaylistEventBridge;
import app.config.ViewHost;
import event.dispatch.DrmDispatcher;
import event.dispatch.PlaybackDispatcher;
import json.TextTrackJsonMapper;
import json.ThreadPolicy;
import player.events.JsEvaluator;
import player.events.JsEventTrigger;
import player.events.PlayerStateTracker;
import player.events.ScriptHost;
import player.events.TimeUpdatePoster;
import player.quality.QualityLevel;

import org.json.JSONException;
import org.json.JSONObject;

import pt.iol.tviplayer.androidtv.R;

/**
 * Each instance holds one playback slot, and sessionTracker.callback names the wrapper that
 * currently renders; a wrapper taking over calls resumeRendering on the previous one. Most player
 * access casts mediaPlayer to PlayerTrackController and controller to PlayerController, so the
 * injected and attached objects must be of those types.
 */
public class ExoPlayerWrapper extends AbstractWebPlayer
        implements AdPlaybackListener, LifecycleObserver, LifecycleResumeListener, LifecycleDestroyListener, ClientHost.Listener,
        CueListener, ErrorListener, PlayerListener, VideoSizeListener, PlaybackParametersListener {

    /**
     * Runs deferred start tasks in onPlaybackResumed and is handed to each new TrackSelector.
     */
    public final Handler handler;
    public final ThreadPolicy playlistParser;
    public final Callback callback;
    public final CueDispatcher eventDispatcher;
    public final PlayerApi controller;
    public final PermissionChecker sourceProvider;
    public final PlaylistEventBridge analytics;
    public final PlayerStateTracker config;
    /**
     * True when the current manifest describes a live window: an HLS media playlist without an end
     * tag, or a DASH manifest marked dynamic. resetPlayer clears it.
     */
    public boolean isDynamic;
    public PlayerEventHandler listener2;
    /**
     * HLS audio group of the video variant last seen in onVideoSizeChanged. While it is null, the
     * next video size change always rebuilds the audio track list, because no group string equals
     * null.
     */
    public String audioGroupId = null;
    /**
     * Start tasks deferred by play() while the app was in the background; onPlaybackResumed runs
     * only the newest one.
     */
    public List<Runnable> pendingActions = new ArrayList<>();
    public PlayerHolder adsSource;
    public List<Caption> captionTracks;
    public HlsEventHandler ticker;
    /**
     * Set by onSourceReady and cleared by onPlaybackResumed; while it is set, play() starts
     * playback only if the app is in the foreground.
     */
    public boolean pendingPlayback;
    public DefaultEventBridge metricsTracker;
    public final LoggingEventBridge metricsReporter;
    /**
     * Ensures one itemLoaded script event per load(): the first ready state after load sets it,
     * and load() clears it.
     */
    public boolean loaded;
    /**
     * Start offset in milliseconds for the controller. -1 is the marker setSource keeps when no
     * start time was given, and stop() sets it to 0.
     */
    public long startPosition = -1L;
    public int clipStart = 0;
    public CaptionsRepository adsLoader;
    public boolean isAdItem;
    public float playbackRate = 1.0f;
    public boolean seekPending;
    /**
     * Last requested position in ms, used for reporting and seeking in live and time-shift
     * windows. The value -25000 marks it as unset: onTimelineChanged replaces only that value with
     * the window threshold, and resetPlayer restores the marker.
     */
    public long seekPosition = -25 * 1000;
    public CaptionSelector metadataHandler;
    /**
     * Cleared by onSourceReady and set again once a ready state with playback requested is seen;
     * the buffering branch of onPlayerStateChanged reports only while it is true.
     */
    public boolean playOnReady = true;
    public boolean muted = false;
    public float savedVolume = 1.0f;
    public TrackSelector trackSelector;
    public PlaylistItem adDescriptor;
    /**
     * Default position of the first timeline window in ms; a time-shift seek to the current spot
     * jumps here.
     */
    public long defaultPosition;
    /**
     * True for a dynamic window whose default position lies more than 120,000 ms into it.
     * Positions, durations and seeks are then handled as offsets from the live edge.
     */
    public boolean isTimeShift;
    public final TimeUpdatePoster uiHandler;
    public boolean autoPlay;
    public PlaybackDispatcher adEventSink;
    /**
     * Seek range in whole seconds, built from the first timeline window; null until a timeline
     * with a known duration arrives.
     */
    public PlaybackProgress range;
    public PlaybackDispatcher captionSink;
    public DrmDispatcher adController;
    public LifecycleBinder sessionTracker;
    /**
     * Lets a time-shift seek to the current target jump to the window's default position; a null
     * constructor flag keeps it true.
     */
    public boolean defaultSeekEnabled = true;
    /**
     * Count of decoder-related restarts in onError, capped at three and reset when playback
     * becomes ready and playing.
     */
    public int retryCount = 0;
    public ClientHost currentItem;
    public MediaPlayerHandle mediaPlayer;
    public CaptionRenderer captionsRenderer;

    @Override
    public void attach(ClientHost player) {
        // Keeps the client that is passed as the source of seek-range and caption events and to
        // each new PlayerEventHandler.
        currentItem = player;
    }

    public ExoPlayerWrapper(@NonNull PermissionChecker sourceProvider,
                            LifecycleEventDispatcher dispatcher2,
                            Handler handler, PlayerApi controller, PlayerStateTracker config,
                            PlaylistEventBridge analytics, Callback callback,
                            HlsEventHandler ticker,
                            DefaultEventBridge metricsTracker, LoggingEventBridge metricsReporter,
                            ThreadPolicy playlistParser, PlayerHolder adsSource,
                            @Nullable Boolean seekDefault, CaptionsRepository adsLoader,
                            CaptionRenderer captionsRenderer, PlaybackDispatcher adEventSink,
                            PlaybackDispatcher captionSink, @NonNull TimeUpdatePoster uiHandler,
                            @NonNull AudioTrackRepository listener, @NonNull SourceHub sourceHub,
                            @NonNull LifecycleBinder sessionTracker,
                            @NonNull DrmDispatcher adController, CueDispatcher eventDispatcher) {
        super(listener, sourceHub);
        this.config = config;
        this.sourceProvider = sourceProvider;
        this.handler = handler;
        this.controller = controller;
        this.analytics = analytics;
        this.callback = callback;
        this.ticker = ticker;
        this.metricsTracker = metricsTracker;
        this.metricsReporter = metricsReporter;
        this.playlistParser = playlistParser;
        this.adsLoader = adsLoader;
        this.adsSource = adsSource;
        this.captionsRenderer = captionsRenderer;
        this.adEventSink = adEventSink;
        this.captionSink = captionSink;
        this.adController = adController;
        this.eventDispatcher = eventDispatcher;

        // A null flag from the caller keeps the default of true.
        if (seekDefault == null) {
            this.defaultSeekEnabled = true;
        } else {
            this.defaultSeekEnabled = seekDefault;
        }

        this.uiHandler = uiHandler;

        // Registers for pause, resume and destroy lifecycle events, so the lifecycle listener
        // interfaces this class implements are invoked on this instance.
        dispatcher2.addObserver(LifecycleEvent.ON_PAUSE, this);
        dispatcher2.addObserver(LifecycleEvent.ON_RESUME, this);
        dispatcher2.addObserver(LifecycleEvent.ON_DESTROY, this);
        // Links the time-update poster back to this wrapper.
        uiHandler.player = this;

        this.sessionTracker = sessionTracker;
    }

    @Override
    public final void onError(Exception e) {
        e.printStackTrace();
        // At most three decoder-related restarts are tried. retryCount returns to zero in
        // onPlayerStateChanged once playback is ready and requested, so the limit counts failures
        // in a row.
        if (this.retryCount < 3) {
            boolean secureDecoderRequired = false;
            // Type 1 is ExoPlaybackException.TYPE_RENDERER. The renderer exception's cause chain
            // is walked until a DecoderInitializationException appears, and its
            // secureDecoderRequired flag decides the retry.
            if ((e instanceof ExoPlaybackException) && ((ExoPlaybackException) e).type == 1) {
                Throwable rendererException = ((ExoPlaybackException) e).getRendererException();
                while (true) {
                    if (rendererException == null) {
                        break;
                    } else if (rendererException instanceof MediaCodecRenderer.DecoderInitializationException) {
                        secureDecoderRequired = ((MediaCodecRenderer.DecoderInitializationException) rendererException).secureDecoderRequired;
                        break;
                    } else {
                        rendererException = rendererException.getCause();
                    }
                }
            }
            boolean hasMediaCodecError = false;
            if (!secureDecoderRequired) {
                // This is checked only when no secure decoder was needed. Type 2 is
                // TYPE_UNEXPECTED, and any MediaCodec.CodecException in the unexpected exception's
                // causes also triggers a restart.
                if ((e instanceof ExoPlaybackException) && ((ExoPlaybackException) e).type == 2) {
                    Throwable sourceException = ((ExoPlaybackException) e).getUnexpectedException();
                    while (true) {
                        if (sourceException == null) {
                            break;
                        } else if (sourceException instanceof MediaCodec.CodecException) {
                            hasMediaCodecError = true;
                            break;
                        } else {
                            sourceException = sourceException.getCause();
                        }
                    }
                }
            }
            // Decoder problems are retried from the last known position
            if (secureDecoderRequired || hasMediaCodecError) {
                retryCount++;
                // config.position is in seconds, and the cast truncates before scaling, so 12.7
                // becomes 12000 ms. startPosition has to be set before startPlayback, because that
                // method reads the field.
                double position = config.position;
                resetPlayer(true);
                startPosition = (long) position * 1000L;
                startPlayback(false);
                return;
            }
        }
        boolean behindLiveWindow = false;
        // Type 0 is TYPE_SOURCE. A BehindLiveWindowException anywhere in the source exception's
        // causes means the live window has moved past the playback point.
        if ((!(e instanceof ExoPlaybackException) || ((ExoPlaybackException) e).type != 0) ? false : true) {
            Throwable sourceException2 = ((ExoPlaybackException) e).getSourceException();
            while (true) {
                if (sourceException2 == null) {
                    break;
                } else if (sourceException2 instanceof BehindLiveWindowException) {
                    behindLiveWindow = true;
                    break;
                } else {
                    sourceException2 = sourceException2.getCause();
                }
            }
        }
        // Puts the player's own surface back, then reloads with playWhenReady true and the
        // unchanged startPosition. This path does not count against retryCount.
        if (behindLiveWindow) {
            PlayerTrackController playerTrackController = (PlayerTrackController) this.mediaPlayer;
            playerTrackController.player.setVideoSurface(playerTrackController.surface);
            resetPlayer(true);
            startPlayback(true);
            return;
        }
        Map<Class, ErrorType> map = ErrorMappings.errorTypes;
        // Default when the root cause has no mapping or its ordinal has no case: code 270100 with
        // technicalError.
        ErrorInfo errorInfo = new ErrorInfo(270100, ErrorCode.technicalError);
        Throwable rootCause2 = e;
        // Unwraps only ExoPlaybackException layers. It stops at the first other exception, or at
        // one without a cause, so the mapping is looked up on the class of the underlying failure.
        while (rootCause2.getCause() != null && (rootCause2 instanceof ExoPlaybackException)) {
            rootCause2 = rootCause2.getCause();
        }
        ErrorType errorType = ErrorMappings.errorTypes.get(rootCause2.getClass());
        if (errorType != null) {
            // Case numbers are the mapped ErrorType's ordinal plus one, so the first enum constant
            // is case 1; reordering ErrorType changes the code every class receives.
            switch (errorType.ordinal() + 1) {
                case 1:
                    errorInfo = new ErrorInfo(271000, ErrorCode.technicalError);
                    break;
                case 2:
                    // The cast requires this ordinal to be mapped only from
                    // InvalidResponseCodeException. The HTTP status is added to 271000, so a 404
                    // response yields 271404.
                    errorInfo = new ErrorInfo(271000 + ((HttpDataSource.InvalidResponseCodeException) rootCause2).responseCode, ErrorCode.technicalError);
                    break;
                case 3:
                    errorInfo = new ErrorInfo(271010, ErrorCode.technicalError);
                    break;
                case 4:
                    errorInfo = new ErrorInfo(271020, ErrorCode.technicalError);
                    break;
                case 5:
                    errorInfo = new ErrorInfo(271710, ErrorCode.technicalError);
                    break;
                case 6:
                    errorInfo = new ErrorInfo(271720, ErrorCode.technicalError);
                    break;
                case 7:
                    errorInfo = new ErrorInfo(271730, ErrorCode.technicalError);
                    break;
                case 8:
                    errorInfo = new ErrorInfo(271740, ErrorCode.technicalError);
                    break;
                case 9:
                    // This cast likewise requires a DecoderInitializationException. Without codec
                    // info the user-facing code is cantPlayVideo; otherwise it is technicalError.
                    if (((MediaCodecRenderer.DecoderInitializationException) rootCause2).codecInfo == null) {
                        errorInfo = new ErrorInfo(272002, ErrorCode.cantPlayVideo);
                        break;
                    } else {
                        errorInfo = new ErrorInfo(272001, ErrorCode.technicalError);
                        break;
                    }
                case 10:
                    errorInfo = new ErrorInfo(272003, ErrorCode.technicalError);
                    break;
                case 11:
                    errorInfo = new ErrorInfo(274100, ErrorCode.technicalError);
                    break;
                case 12:
                    errorInfo = new ErrorInfo(276005, ErrorCode.protectedContent);
                    break;
                case 13:
                    errorInfo = new ErrorInfo(276001, ErrorCode.protectedContent);
                    break;
                case 14:
                    errorInfo = new ErrorInfo(276002, ErrorCode.protectedContent);
                    break;
                case 15:
                    errorInfo = new ErrorInfo(276003, ErrorCode.protectedContent);
                    break;
                case 16:
                    errorInfo = new ErrorInfo(276004, ErrorCode.protectedContent);
                    break;
                case 17:
                    errorInfo = new ErrorInfo(274101, ErrorCode.technicalError);
                    break;
                case 18:
                    errorInfo = new ErrorInfo(274102, ErrorCode.technicalError);
                    break;
                case 19:
                    errorInfo = new ErrorInfo(274103, ErrorCode.technicalError);
                    break;
                case 20:
                    errorInfo = new ErrorInfo(274104, ErrorCode.technicalError);
                    break;
                case 21:
                    errorInfo = new ErrorInfo(274105, ErrorCode.technicalError);
                    break;
                case 22:
                    errorInfo = new ErrorInfo(270101, ErrorCode.technicalError);
                    break;
                case 23:
                    errorInfo = new ErrorInfo(270000, ErrorCode.technicalError);
                    break;
                case 24:
                    errorInfo = new ErrorInfo(270001, ErrorCode.technicalError);
                    break;
                case 25:
                    errorInfo = new ErrorInfo(270100, ErrorCode.technicalError);
                    break;
                case 26:
                    errorInfo = new ErrorInfo(274300, ErrorCode.technicalError);
                    break;
                case 27:
                    errorInfo = new ErrorInfo(373100, ErrorCode.technicalError);
                    break;
                case 28:
                    errorInfo = new ErrorInfo(274200, ErrorCode.technicalError);
                    break;
                case 29:
                    errorInfo = new ErrorInfo(274201, ErrorCode.technicalError);
                    break;
                case 30:
                    errorInfo = new ErrorInfo(274202, ErrorCode.liveStreamDown);
                    break;
                case 31:
                    errorInfo = new ErrorInfo(274600, ErrorCode.liveStreamDown);
                    break;
                case 32:
                    errorInfo = new ErrorInfo(274000, ErrorCode.badConnection);
                    break;
                case 33:
                    errorInfo = new ErrorInfo(274002, ErrorCode.cantPlayVideo);
                    break;
                case 34:
                    errorInfo = new ErrorInfo(270102, ErrorCode.technicalError);
                    break;
                default:
                    break;
            }
        }
        AudioTrackRepository jsListener = this.listener;
        String providerId = this.providerId;
        ErrorCode errorCode = (ErrorCode) errorInfo.second;
        int errorCode2 = errorInfo.first;
        // pendingErrors is used as a pair of counter and map. The exception is stored under the
        // current counter, which is then post-incremented, and the old value goes to the script as
        // the error key. Example: with counter 5, the exception is stored under key 5, the script
        // receives '5', and the counter becomes 6.
        ErrorInfo errorInfo2 = this.metricsReporter.pendingErrors;
        ((Map) errorInfo2.second).put(Integer.valueOf(errorInfo2.first), e);
        int andIncrement = errorInfo2.first++;
        // The error event carries the provider id, the ErrorCode name, the numeric code and the
        // key. Every value except the numeric code is quoted as a script string literal.
        ScriptHost scriptHost = (ScriptHost) jsListener.scriptHost;
        ((JsEventTrigger) scriptHost).triggerEventWithFourArgs(
                String.format("'%s'", "error"),
                String.format("'%s'", providerId),
                String.format("'%s'", errorCode.name()),
                String.valueOf(errorCode2),
                String.format("'%s'", String.valueOf(andIncrement)));
        // The callback must be an AnalyticsSession; the exception reaches its metrics collector
        // after the script event.
        AnalyticsSession analyticsSession = (AnalyticsSession) this.callback;
        analyticsSession.collector.reportException(e);
    }

    @Override
    public final void onSourceReady() {
        // Stops the buffering branch of onPlayerStateChanged from reporting until playOnReady is
        // set again, and makes the next play() wait for the foreground.
        this.playOnReady = false;
        this.pendingPlayback = true;
    }

    @Override
    public final void resumeRendering() {
        PlayerController playerController = (PlayerController) this.controller;
        // Acts only when no controller-wide session is active and a player exists. The current
        // video track index is stored in savedVideoTrack, the player is pointed at a placeholder
        // surface, and the view is refreshed.
        if (!PlayerController.sessionActive) {
            PlayerViewState surfaceController = (PlayerViewState) playerController.viewState;
            MediaPlayerHandle player = surfaceController.mediaPlayer;
            if (player != null) {
                surfaceController.usingPlaceholder = true;
                surfaceController.savedVideoTrack = ((PlayerTrackController) player).getTrackIndex(0);
                PlaceholderSurface surface = PlaceholderSurface.newInstanceV17(surfaceController.context, false);
                ((PlayerTrackController) surfaceController.mediaPlayer).setVideoSurface(surface);
                surfaceController.refresh();
            }
        }
    }

    @Override
    public void destroy() {
        // Releases media and this wrapper's listener registrations, then cancels the pending
        // time-update runnable.
        resetPlayer(true);
        TimeUpdatePoster timeUpdatePoster = uiHandler;
        timeUpdatePoster.handler.removeCallbacks(timeUpdatePoster.updateRunnable);
    }

    @Override
    public final PlayerApi getSessionInfo() {
        return controller;
    }

    @Override
    public final synchronized long getDurationMs() {
        // Live durations follow a sign convention: -1000 for a dynamic stream without time shift,
        // and the window length negated for time shift (3,600,000 becomes -3,600,000). Other
        // content gets the plain duration, and the result is 0 with no player.
        if (this.mediaPlayer != null) {
            if (this.isDynamic && !this.isTimeShift) {
                return -1000L;
            }
            if (this.isTimeShift) {
                return ((PlayerTrackController) this.mediaPlayer).getPlaybackDuration() * -1L;
            }
            return ((PlayerTrackController) this.mediaPlayer).getPlaybackDuration();
        }
        return 0L;
    }

    @Override
    public final synchronized long getPositionMs() {
        MediaPlayerHandle mediaPlayerHandle = this.mediaPlayer;
        if (mediaPlayerHandle == null) {
            return 0L;
        }
        // For live and time-shift streams the reported position is the last seek target, not the
        // player's clock.
        double position = (this.isTimeShift || this.isDynamic)
                ? seekPosition
                : ((PlayerTrackController) this.mediaPlayer).getPlaybackPosition();
        // In time shift, a positive target becomes an offset from the live edge. With a 3,600,000
        // ms window and seekPosition 3,000,000, the result is 3,000,000 - 3,600,000 = -600,000,
        // ten minutes behind live. The -25000 unset marker is not positive and is returned
        // unchanged.
        if (this.isTimeShift && this.seekPosition > 0) {
            position += getDurationMs();
        }
        return (long) position;
    }

    @Override
    public int getBufferPercentage() {
        MediaPlayerHandle mediaPlayerHandle = this.mediaPlayer;
        if (mediaPlayerHandle == null) {
            return 0;
        }
        // Delegates to ExoPlayer's buffered percentage for the current item.
        return ((PlayerTrackController) mediaPlayerHandle).player.getBufferedPercentage();
    }

    @Override
    public final synchronized long getCurrentPositionMs() {
        if (this.mediaPlayer == null) {
            return 0L;
        }
        // Reads the player's own position whatever the live state, unlike getPositionMs.
        return ((PlayerTrackController) this.mediaPlayer).getPlaybackPosition();
    }

    /**
     * Converts a script position in seconds to a player position in ms. In time shift, negative
     * values count back from the live edge: -600 s with a -3,600,000 duration gives -600,000 +
     * 3,600,000 = 3,000,000, and non-negative values pass through. Otherwise, negative values
     * count back from the end and positive ones are capped at the duration, so 30 s in a 20,000 ms
     * item gives 20,000.
     */
    public final long toAbsolutePosition(float v) {
        long positionMs = (long) (v * 1000);
        long durationMs = this.getDurationMs();
        if (this.isTimeShift) {
            long positionMs1;
            if (positionMs < 0L) {
                positionMs1 = Math.abs(durationMs);
                positionMs += positionMs1;
            }
            return positionMs;
        } else {
            if (positionMs < 0L) {
                positionMs += durationMs;
            } else {
                positionMs = Math.min(positionMs, durationMs);
            }
        }
        return positionMs;
    }

    @Override
    public void init(String playlistItem, String providerId, int clipStart) {
        // Cleared first so that a parse failure leaves no item from an earlier call. isAdItem then
        // keeps its old value, because the exception skips its assignment.
        adDescriptor = null;
        try {
            JSONObject jsonObject = new JSONObject(playlistItem);
            adDescriptor = playlistParser.parse(jsonObject);
            isAdItem = jsonObject.has("adType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // clipStart is compared with the active playlist index in setSource to decide whether cue
        // events start enabled.
        this.providerId = providerId;
        this.clipStart = clipStart;
    }

    @Override
    public boolean isAudioFile() {
        // Audio-only here means there are formats in group 1 and none in groups 0 or 2, the video
        // and text groups used by the track setters. hasAudioOnly performs the same check without
        // the text condition.
        if (mediaPlayer == null) {
            return false;
        }
        final List<Format> audioTracks = ((PlayerTrackController) mediaPlayer).getFormats(1);
        final List<Format> videoTracks = ((PlayerTrackController) mediaPlayer).getFormats(0);
        final List<Format> subtitleTracks = ((PlayerTrackController) mediaPlayer).getFormats(2);
        return !audioTracks.isEmpty() && videoTracks.isEmpty() && subtitleTracks.isEmpty();
    }

    @Override
    public void load() {
        listener.onStateChanged(providerId, 3);

        // For a non-autoplay load, the time-to-first-frame timer restarts and this wrapper claims
        // the rendering slot. Before that, it calls resumeRendering on a different wrapper that
        // held the slot.
        if (!isAutoPlay()) {
            ((AnalyticsSession) callback).restartTtff();
            LifecycleBinder tracker = sessionTracker;
            AdPlaybackListener activePlayer = tracker.callback;
            if (activePlayer != null && activePlayer != this) {
                activePlayer.resumeRendering();
            }
            tracker.callback = this;
        }

        // A fresh load expects a new itemLoaded event and drops any seek still waiting for its
        // seeked event.
        loaded = false;
        seekPending = false;
        resetPlayer(true);
        startPlayback(false);
    }

    public final void startPlayback(boolean playWhenReady) {
        // Reads the source fields set by setSource. Every start adds this wrapper to the
        // controller's listener list and resetPlayer removes it, so restarts go through
        // resetPlayer first to keep the two paired.
        String sourceUrl = this.sourceUrl;
        int sourceType = this.sourceType;
        long startPosition = this.startPosition;
        String providerId = this.providerId;
        listener.onStateChanged(providerId, 3);

        ((PlayerController) controller).listeners.add(this);

        ((PlayerController) controller).load(
                sourceUrl,
                playWhenReady,
                startPosition,
                true,
                sourceType,
                adDescriptor,
                playbackRate,
                captionTracks, isAutoPlay());
    }

    public final void release() {
        // Performs the same teardown as destroy.
        resetPlayer(true);
        TimeUpdatePoster timeUpdatePoster = uiHandler;
        timeUpdatePoster.handler.removeCallbacks(timeUpdatePoster.updateRunnable);
    }

    public final void resetPlayer(boolean releaseMedia) {
        // Reset dynamic fields
        isTimeShift = false;
        // Restoring the -25000 marker lets the next timeline move seekPosition to the new window's
        // threshold.
        isDynamic = false;
        defaultPosition = 0;
        seekPosition = -25 * 1000;

        ((PlayerController) this.controller).release(releaseMedia);
        ((PlayerController) this.controller).listeners.remove(this);

        // Removes exactly the registrations made in onPlayerAttached, including the
        // PlayerEventHandler and the tick handler; mediaPlayer stays null until the controller
        // attaches a player again.
        if (mediaPlayer != null) {
            PlayerEventListener playerEventListener = (PlayerEventListener) ((PlayerTrackController) mediaPlayer).listener;
            playerEventListener.playbackParameterListeners.remove(this);
            playerEventListener.playerListeners.remove(this);
            playerEventListener.cueListeners.remove(this);
            playerEventListener.playerListeners.remove(listener2);
            playerEventListener.timelineListeners.remove(this);
            playerEventListener.timelineListeners.remove(ticker);
            playerEventListener.metadataSink = null;
            mediaPlayer = null;
        }

        // A null group makes the next video size change rebuild the audio track list.
        audioGroupId = null;
    }

    @Override
    public void play() {
        // Takes over the rendering slot as load() does, calling resumeRendering on any other
        // wrapper that held it.
        LifecycleBinder tracker = sessionTracker;
        AdPlaybackListener activePlayer = tracker.callback;
        if (activePlayer != null && activePlayer != this) {
            activePlayer.resumeRendering();
        }
        tracker.callback = this;

        ((PlayerController) controller).showSubtitles();

        // The first play() of an autoplay item restarts the time-to-first-frame timer and leaves
        // autoplay mode. Clearing the flag also lets onTimelineChanged report seek ranges from
        // then on.
        if (isAutoPlay()) {
            ((AnalyticsSession) callback).restartTtff();

            synchronized (this) {
                this.autoPlay = false;
            }
        }

        // Sends the seek range from the last timeline, because onTimelineChanged withholds it
        // while autoplaying. Ad items get neither the script range nor the event.
        if (range != null && !isAdItem) {
            listener.onSeekRange(providerId, 0L, (long) range.duration);
            adController.postEvent(
                    SeekRangeType.SEEK_RANGE,
                    new SeekRangeEvent(currentItem, range));
        }

        // Playback is held back only when onSourceReady marked it pending and the app is in the
        // background.
        boolean ready = true;
        if (pendingPlayback) {
            ready = AppStateMonitor.isForeground();
        }

        // An attached player is resumed in place. Without one, the wrapper resets without
        // releasing media and starts again with the computed flag.
        if (mediaPlayer != null) {
            ((PlayerController) controller).restorePlayback();
            ((PlayerTrackController) mediaPlayer).player.setPlayWhenReady(ready);
        } else {
            ((PlayerController) controller).restorePlayback();
            resetPlayer(false);
            startPlayback(ready);
        }

        // When playback is held back, a start task is queued, and onPlaybackResumed later posts
        // the most recent one to the handler.
        if (!ready) {
            this.pendingActions.add(new androidx.activity.PlayerStartTask(this, 12));
        }
    }

    @Override
    public void setSource(String url, String type, String drm, float startPosition, boolean autoPlay, float playbackRate) {
        sourceUrl = eventSource.resolveUrl(url);
        sourceType = StreamTypes.fromName(type);
        audioGroupId = null;

        ViewHost activeUi = (this.config.config);
        // Playlist index from the active view config, or 0 when there is none; it is compared with
        // the clipStart given to init.
        int position = activeUi != null && activeUi.playlistIndex != null ? activeUi.playlistIndex : 0;

        // Cue events are only enabled for the autoplaying item at the active playlist index
        eventDispatcher.ready = autoPlay && clipStart == position;

        this.sourceUrl = eventSource.resolveUrl(url);
        this.playbackRate = playbackRate;
        // Converts seconds to ms and keeps the -1 marker, so 12.5 becomes 12500.
        this.startPosition = startPosition != -1 ? (int) (startPosition * 1000) : -1;
        this.adDescriptor = null;

        try {
            // The drm string goes through the same parser as init's playlist item. On failure,
            // adDescriptor stays null and captionTracks keeps its previous list.
            adDescriptor = playlistParser.parse(drm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (adDescriptor != null) {
            List<Caption> textTracks = new ArrayList<>();
            // Only tracks of kind 1 are kept as captions, each rebuilt with its file URL resolved
            // by the event source.
            for (Caption textTrack : adDescriptor.getTracks()) {
                if (textTrack.getKind() == 1) {
                    Caption.SubtitleBuilder builder = new Caption.SubtitleBuilder(textTrack);
                    builder.file = eventSource.resolveUrl(textTrack.file);
                    textTracks.add(new Caption(builder));
                }
            }
            captionTracks = textTracks;
        }

        // autoPlay is written and read under this object's lock, as isAutoPlay and play() also do.
        synchronized (this) {
            this.autoPlay = autoPlay;
        }
    }

    public final synchronized boolean isAutoPlay() {
        return autoPlay;
    }

    @Override
    public void pause() {
        // Without a player there is nothing to pause, and no state change is reported.
        if (mediaPlayer != null) {
            ((PlayerTrackController) mediaPlayer).player.setPlayWhenReady(false);

            listener.onStateChanged(providerId, 2);
        }
    }

    @Override
    public void stop() {
        resetPlayer(true);
        // The next start begins at 0 rather than at the -1 marker.
        startPosition = 0;
    }

    @Override
    public void seek(float position) {
        // Marks the seek so that the next ready or ended state emits exactly one seeked event.
        this.seekPending = true;
        long timeMSec = toAbsolutePosition(position);
        // Converts the current target back through the same path so both values can be compared in
        // ms; seekPosition / 1000 is truncated to whole seconds first.
        long currentMSec = toAbsolutePosition(this.seekPosition / 1000L);
        if (mediaPlayer != null && timeMSec < Long.MAX_VALUE) {
            // Seeking a time-shift stream to where it already is jumps to the window's default
            // position instead, when defaultSeekEnabled allows it, and records that position as
            // the target.
            if (isTimeShift && timeMSec == currentMSec && defaultSeekEnabled) {
                seekPosition = this.defaultPosition;

                listener.onSeek(providerId);
                ((PlayerTrackController) mediaPlayer).player.seekToDefaultPosition();
            } else {
                String providerId = this.providerId;
                listener.onSeek(providerId);
                // Uses the absolute value because time-shift targets can be negative offsets. The
                // value is also stored as the reported position.
                long seekPosition = Math.abs(timeMSec);
                ((PlayerTrackController) mediaPlayer).player.seekTo(seekPosition);
                this.seekPosition = seekPosition;
            }
        }
    }

    @Override
    public void setCurrentQuality(int quality) {
        // Group 0 holds video quality. Like setCurrentAudioTrack, this needs the TrackSelector
        // created in onPlayerAttached, while setSubtitlesTrack checks for null.
        trackSelector.setTrack(0, quality);
    }

    @Override
    public void setCurrentAudioTrack(int index) {
        trackSelector.setTrack(1, index);
    }

    @Override
    public void setSubtitlesTrack(int index) {
        if (trackSelector != null) {
            trackSelector.setTrack(2, index);
        }
    }

    @Override
    public void setPlaybackRate(float rate) {
        // Ignored without a player. playbackRate changes only when onPlaybackParametersChanged
        // reports the new speed.
        if (mediaPlayer != null) {
            ((PlayerTrackController) mediaPlayer).player.setPlaybackParameters(new PlaybackParameters(rate));
        }
    }

    @Override
    public void mute(boolean on) {
        if (mediaPlayer == null) {
            return;
        }
        // The player's volume is saved only on the change from unmuted to muted, so a second
        // mute(true) cannot overwrite it with 0. Example: at 0.6, mute(true) saves 0.6 and sets 0,
        // a repeated mute(true) keeps 0.6, and mute(false) restores 0.6. Without a player, neither
        // the flag nor the volume changes.
        boolean wasMuted = muted;
        muted = on;
        if (on) {
            if (!wasMuted) {
                savedVolume = ((PlayerTrackController) mediaPlayer).player.getVolume();
            }
            ((PlayerTrackController) mediaPlayer).player.setVolume(0.0f);
        } else {
            ((PlayerTrackController) mediaPlayer).player.setVolume(savedVolume);
        }
    }

    @Override
    public void volume(float volume) {
        if (mediaPlayer == null) {
            return;
        }
        // The new level becomes the restore value and is applied only when unmuted, so volume(0.4)
        // while muted takes effect on unmute. The script is told in both cases.
        this.savedVolume = volume;
        if (!muted) {
            ((PlayerTrackController) mediaPlayer).player
                    .setVolume(savedVolume);
        }
        ScriptHost scriptHost = (ScriptHost) listener.scriptHost;
        ((JsEventTrigger) scriptHost).triggerEventWithTwoArgs(
                String.format("'%s'", "volume"),
                String.format("'%s'", providerId),
                String.valueOf(volume));
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, Object obj) {
        // Only the first window is used. A duration of C.TIME_UNSET (Long.MIN_VALUE + 1) means the
        // window is not yet known, and the update is skipped.
        if (!timeline.isEmpty()) {
            Timeline.Window window = new Timeline.Window();
            timeline.getWindow(0, window);
            if (window.getDurationMs() <= -9223372036854775807L) {
                return;
            }
            defaultPosition = window.getDefaultPositionMs();
            // For live windows the default position stands in for the duration, so the range ends
            // at the default playback point. Both range values are whole seconds after integer
            // division.
            long durationMs = window
                    .isLive() ? window.getDefaultPositionMs() : window.getDurationMs();
            range = new PlaybackProgress(durationMs / 1000, window.getDefaultPositionMs() / 1000);
            if (!isAutoPlay()) {
                listener.onSeekRange(providerId, 0L, (long) range.duration);
            }
            if (obj instanceof HlsManifest) {
                isDynamic = !((HlsManifest) obj).mediaPlaylist.hasEndTag;
            } else if (obj instanceof DashManifest) {
                isDynamic = ((DashManifest) obj).dynamic;
            } else {
                isDynamic = false;
            }

            // A live window whose default position lies more than 120,000 ms into it counts as
            // time shift: 150,000 ms qualifies, 90,000 ms does not.
            isTimeShift = isDynamic && defaultPosition > 120 * 1000;
            // Only an unset target is replaced, with the range threshold scaled back to ms, so a
            // target chosen by a seek survives later timeline updates.
            if (isTimeShift && seekPosition == -25 * 1000) {
                seekPosition = range.threshold * 1000;
            }
            // The seek-range event is withheld for ad items and while autoplaying; play() sends it
            // later.
            if (!isAdItem && !isAutoPlay()) {
                adController.postEvent(
                        SeekRangeType.SEEK_RANGE,
                        new SeekRangeEvent(currentItem, range));
            }
        }
    }

    @Override
    public final synchronized void onPlaybackParametersChanged(@Nullable PlaybackParameters playbackParameters) {
        // A null value resets the player to speed 1.0 without a script event and without changing
        // playbackRate.
        if (playbackParameters == null) {
            if (mediaPlayer != null) {
                Objects.requireNonNull(mediaPlayer);
                ((PlayerTrackController) mediaPlayer).player.setPlaybackParameters(new PlaybackParameters(1.0f));
            }
            return;
        }
        // Stores the reported speed so the next startPlayback passes it to the controller, then
        // tells the script.
        playbackRate = playbackParameters.speed;
        ScriptHost scriptHost = (ScriptHost) listener.scriptHost;
        ((JsEventTrigger) scriptHost).triggerEventWithTwoArgs(
                String.format("'%s'", "playbackRateChanged"),
                String.format("'%s'", providerId),
                String.valueOf(playbackRate));
    }

    @Override
    public final void onPlayerAttached(MediaPlayerHandle mediaPlayerHandle) {
        // Called once the controller has a player. The tick handler's pending messages are
        // cancelled before it is pointed at the new player.
        mediaPlayer = mediaPlayerHandle;
        if (mediaPlayerHandle instanceof PlayerTrackController) {
            ticker.cancelPendingMessages();
            ticker.messageSender = (PlayerTrackController) this.mediaPlayer;
        }
        listener2 = new PlayerEventHandler(
                this.mediaPlayer, this.listener, metricsTracker, adsSource,
                providerId, currentItem, eventDispatcher);
        PlayerEventListener playerEventListener = (PlayerEventListener) ((PlayerTrackController) mediaPlayer).listener;
        playerEventListener.playerListeners.add(this);
        playerEventListener.timelineListeners.add(this);
        playerEventListener.timelineListeners.add(ticker);
        playerEventListener.cueListeners.add(this);
        playerEventListener.metadataSink = listener2;
        playerEventListener.playerListeners.add(listener2);
        playerEventListener.playbackParameterListeners.add(this);
        // The caption label to prefer starts as the default label. It is replaced by the label of
        // the track selected in the previous CaptionSelector if that index is still in range and
        // has a label, so a caption choice carries over to the new player.
        String id = sourceProvider.getDefaultCaptionLabel();
        if (metadataHandler != null) {
            List<Caption> textTracks = metadataHandler.tracks;
            int activeTrack = metadataHandler.selectedIndex;
            if (activeTrack >= 0 && activeTrack < textTracks.size()) {
                Caption textTrack = textTracks.get(activeTrack);
                String trackId = textTrack.label;
                if (trackId != null) {
                    id = trackId;
                }
            }
        }
        // New caption and track selectors are built for each attached player, and the playlist
        // bridge is pointed at the new TrackSelector.
        metadataHandler = new CaptionSelector(this.sourceProvider, this.mediaPlayer, this.adsLoader, id);
        trackSelector = new TrackSelector(this.mediaPlayer, this.listener, providerId,
                metadataHandler, sourceProvider, handler);
        if (analytics != null) {
            analytics.playlistModel = trackSelector;
        }
        // Reapplies the configured mute state to the new player.
        mute(config.muted);
        AudioTrackRepository jsListener = listener;
        String providerId = this.providerId;
        ScriptHost scriptHost = (ScriptHost) jsListener.scriptHost;
        ((JsEventTrigger) scriptHost).triggerEvent(
                String.format("'%s'", "startTimers"),
                String.format("'%s'", providerId));
    }

    @Override
    public final void onPlaybackResumed() {
        // Posts only the newest deferred start task and drops the older ones, so several
        // backgrounded play() calls start playback once.
        this.pendingPlayback = false;
        if (!this.pendingActions.isEmpty()) {
            List<Runnable> list = this.pendingActions;
            this.handler.post(list.get(list.size() - 1));
            this.pendingActions.clear();
        }
    }

    public final void notifySeeked() {
        if (this.seekPending) {
            this.seekPending = false;
            // Reported in seconds. For live streams this is the seek target from getPositionMs,
            // not the player's clock.
            double positionMs = getPositionMs();
            ScriptHost scriptHost = (ScriptHost) this.listener.scriptHost;
            ((JsEventTrigger) scriptHost).triggerEventWithTwoArgs(
                    String.format("'%s'", "seeked"),
                    String.format("'%s'", this.providerId),
                    String.valueOf(positionMs / 1000.0d));
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        boolean notPlaying = !playWhenReady;
        // Player state 1 (STATE_IDLE) stands in when there is no player.
        int playerState = mediaPlayer == null ? 1 : ((PlayerTrackController) mediaPlayer).player.getPlaybackState();
        // Periodic time updates stop whenever playback is not requested, and restart below when
        // the player is ready and playing.
        if (notPlaying) {
            TimeUpdatePoster timeUpdatePoster = uiHandler;
            timeUpdatePoster.handler.removeCallbacks(timeUpdatePoster.updateRunnable);
        }
        if (((PlayerTrackController) mediaPlayer).player.getPlayWhenReady() && playerState == Player.STATE_READY) {
            uiHandler.dispatchTimeUpdate();
        }
        if (playbackState == Player.STATE_READY) {
            notifySeeked();
            int state = config.state;
            // Reports state 2 when the configured state is 4 or 2 and playback is not requested.
            if ((state == 4 || state == 2) && !playWhenReady) {
                listener.onStateChanged(this.providerId, 2);
            }
            String providerId = this.providerId;
            if (!loaded) {
                this.loaded = true;
                ScriptHost scriptHost = (ScriptHost) this.listener.scriptHost;
                ((JsEventTrigger) scriptHost).triggerEvent(
                        String.format("'%s'", "itemLoaded"),
                        String.format("'%s'", providerId));
            }
            // Reaching ready with playback requested resets the retry count and opens the cue
            // dispatcher. Cues queued while it was closed are dispatched in order, then discarded.
            if (playWhenReady) {
                this.retryCount = 0;
                CueDispatcher cueDispatcher = this.eventDispatcher;
                cueDispatcher.ready = true;

                for (Anchor anchor : cueDispatcher.pendingCues) {
                    cueDispatcher.dispatchCue(anchor);
                }
                cueDispatcher.pendingCues.clear();

                AnalyticsSession analyticsSession = (AnalyticsSession) this.callback;
                // Sent once per session, since ttffEnabled stays true until restartTtff. sff is
                // raw-ttff minus the exclusion's duration plus paused time: with raw 2500 ms and
                // an exclusion of 800 + 200 ms, sff is 1500.
                if (!analyticsSession.ttffEnabled) {
                    analyticsSession.collector.stopTimer("raw-ttff");
                    TimedMetric rawTtff = analyticsSession.collector.entries.get("raw-ttff");
                    TimedMetric exclusion = analyticsSession.collector.entries.get("ima-ttff-exclusion");
                    long duration = 0;

                    if (exclusion != null) {
                        duration = exclusion.duration + (exclusion.pausedTime);
                    }
                    SystemClock.elapsedRealtime();
                    HashMap<String, String> arrayMap = new HashMap<>();
                    long ttff = rawTtff != null ? rawTtff.duration : 0L;
                    arrayMap.put("sff", Long.toString(ttff - duration));
                    MetricsCollector metricsCollector = analyticsSession.collector;
                    // The content id is attached only when no ss report is recorded as sent and
                    // the id is non-empty.
                    if ((metricsCollector.sentKeys.get("ss") == null || !metricsCollector.sentKeys.get("ss")) && !TextUtils.isEmpty(metricsCollector.contentId)) {
                        arrayMap.put("id", metricsCollector.contentId);
                    }
                    metricsCollector.sink.send("ss", arrayMap);
                    analyticsSession.ttffEnabled = true;
                }

                TrackSelector trackSelector = this.trackSelector;
                MediaPlayerHandle player = trackSelector.player = this.mediaPlayer;
                // Track lists are built once per TrackSelector, on the first ready-and-playing
                // state that has at least one video or audio format.
                if (!trackSelector.initialized) {
                    PlayerTrackController playerTrackController = (PlayerTrackController) player;
                    List<Format> formats = playerTrackController.getFormats(0);
                    List<Format> formats2 = playerTrackController.getFormats(1);
                    List<Format> formats3 = playerTrackController.getFormats(2);
                    if (formats.size() > 0 || formats2.size() > 0) {
                        if (formats.size() > 0) {
                            List levels = new ArrayList();
                            // When there is more than one video format, an automatic entry
                            // labelled with autoLabel is added to the list ahead of the per-format
                            // levels.
                            if (formats.size() > 1) {
                                String str = trackSelector.autoLabel;
                                QualityLevel.Builder builder = new QualityLevel.Builder();
                                builder.label = str;
                                levels.add(builder.build());
                            }
                            for (int i = 0; i < formats.size(); i++) {
                                Format format = formats.get(i);
                                // Trick-play tracks are not offered as quality levels
                                if ((format.roleFlags & 0x4000) == 0) {
                                    int width = format.width;
                                    int height = format.height;
                                    // Average bitrate is preferred, with peak as the fallback when
                                    // the average is 0 or unset (negative).
                                    int bitrate = format.averageBitrate <= 0 ? format.peakBitrate : format.averageBitrate;
                                    QualityLevel.Builder builder2 = new QualityLevel.Builder();
                                    builder2.width = width;
                                    builder2.height = height;
                                    builder2.bitrate = bitrate;
                                    builder2.playlistPosition = i;
                                    levels.add(builder2.build());
                                }
                            }
                            // Sorting then reversing puts the levels in descending QualityLevel
                            // order. Each level is copied with its list position as index, while
                            // playlistPosition keeps the index into the format list.
                            Collections.sort(levels);
                            Collections.reverse(levels);
                            trackSelector.qualityLevels.clear();
                            for (int i = 0; i < levels.size(); i++) {
                                LinkedList<QualityLevel> linkedList = trackSelector.qualityLevels;
                                QualityLevel.Builder copy = new QualityLevel.Builder((QualityLevel) levels.get(i));
                                copy.index = i;
                                linkedList.add(copy.build());
                            }
                            // The selected index points into the raw format list, not
                            // qualityLevels, so the initial choice is converted from formats.
                            trackSelector.selectedTracks[0] = ((PlayerTrackController) trackSelector.player).getTrackIndex(0);
                            trackSelector.levelsListener.onLevels(trackSelector.providerId, trackSelector.levelsMapper.toJson(trackSelector.qualityLevels));
                            int[] iArr = trackSelector.selectedTracks;
                            if (iArr[0] >= 0) {
                                QualityLevel qualityLevel = trackSelector.toQualityLevel(formats.get(iArr[0]));
                                trackSelector.levelsListener.onLevelChanged(trackSelector.providerId, true, qualityLevel, "initial choice");
                            }
                        } else {
                            // Without group-0 formats, the current level list is reported, along
                            // with a single zero-sized level labelled "0" as the initial choice.
                            trackSelector.levelsListener.onLevels(trackSelector.providerId, trackSelector.levelsMapper.toJson(trackSelector.qualityLevels));
                            QualityLevel.Builder builder3 = new QualityLevel.Builder();
                            builder3.width = 0;
                            builder3.height = 0;
                            builder3.bitrate = 0;
                            builder3.label = "0";
                            QualityLevel qualityLevel2 = builder3.build();
                            trackSelector.levelsListener.onLevelChanged(trackSelector.providerId, true, qualityLevel2, "initial choice");
                        }
                        // Audio tracks are listed here only when there is no video; with video,
                        // onVideoSizeChanged builds the audio list from the variant's audio group.
                        if (formats.size() == 0) {
                            trackSelector.currentAudioTrack = 0;
                            trackSelector.setAudioTracks(formats2);
                        }
                        CaptionSelector captionSelector = trackSelector.captionSelector;
                        ((PlayerTrackController) captionSelector.player).textSelectionActive = false;
                        String offLabel = captionSelector.labelProvider.getDefaultCaptionLabel();
                        String string = captionSelector.labelProvider.context.getString(R.string.jwplayer_unknown_cc);
                        // A preferred label equal to the off label counts as no preference, so the
                        // tracks' default flags decide.
                        boolean hasPreferredLabel = captionSelector.preferredLabel != null && !captionSelector.preferredLabel.equals(offLabel);
                        int i2 = 0;
                        for (Format format2 : formats3) {
                            Caption subtitle = null;
                            // A format without a sample MIME type yields no caption.
                            if (format2 != null && format2.sampleMimeType != null) {
                                if (format2.id == null || !format2.id.startsWith("SIDELOADED")) {
                                    String str5 = format2.label;
                                    String languageDisplayName = MediaUtils.getLanguageDisplayName(format2.language, string);
                                    String displayLanguage = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
                                    String languageDisplayName2 = format2.label == null ? languageDisplayName : str5;
                                    // An id containing a colon may carry a fuller name. With id
                                    // "3:English (CC)" and label "English", the part "English
                                    // (CC)" contains the label and replaces it. Only the second
                                    // colon-separated part is checked.
                                    if (!(format2.id == null || !format2.id.contains(":"))) {
                                        String str6 = format2.id.split(":")[1];
                                        if (str6.contains(languageDisplayName2)) {
                                            languageDisplayName2 = str6;
                                        }
                                    }
                                    // With the autoselect flag (4), a track is default only if its
                                    // language name equals the device language in English;
                                    // otherwise the default flag (1) decides.
                                    boolean isDefault = (format2.selectionFlags & 4) != 0 ? displayLanguage.equals(languageDisplayName) : (format2.selectionFlags & 1) != 0;
                                    Caption.SubtitleBuilder builder4 = new Caption.SubtitleBuilder();
                                    builder4.setDefault(isDefault);
                                    builder4.kind = 1;
                                    builder4.file = format2.id;
                                    builder4.label = languageDisplayName2;
                                    subtitle = new Caption(builder4);
                                } else {
                                    // Sideloaded tracks carry their description as JSON after the prefix
                                    String json = format2.id.substring(10);
                                    // "SIDELOADED" is ten characters, so the JSON starts right
                                    // after it. id is preferred over file, and kind stays 0 unless
                                    // its upper-cased name matches one of the known text track
                                    // kinds.
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        String file = jsonObject.optString("id", null);
                                        if (file == null) {
                                            file = jsonObject.optString("file", null);
                                        }
                                        int kind = 0;
                                        if (jsonObject.has("kind")) {
                                            String kindName = jsonObject.getString("kind").toUpperCase(Locale.US);
                                            for (int value : android.support.v4.media.EnumNames.textTrackKinds()) {
                                                if (android.support.v4.media.EnumNames.textTrackKindName(value).equals(kindName)) {
                                                    kind = android.support.v4.media.EnumNames.textTrackKindOf(kindName);
                                                    break;
                                                }
                                            }
                                        }
                                        String label = jsonObject.optString("label", null);
                                        boolean optBoolean = jsonObject.optBoolean("default", false);
                                        Caption.SubtitleBuilder builder5 = new Caption.SubtitleBuilder();
                                        builder5.file = file;
                                        builder5.kind = kind;
                                        builder5.label = label;
                                        builder5.setDefault(optBoolean);
                                        subtitle = new Caption(builder5);
                                        // A sideloaded track without a label gets the
                                        // unknown-caption string.
                                        if (subtitle.label == null) {
                                            Caption.SubtitleBuilder labelled = new Caption.SubtitleBuilder(subtitle);
                                            labelled.label = string;
                                            subtitle = new Caption(labelled);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        subtitle = null;
                                    }
                                }
                            }
                            // Tracks already in the list are skipped, but i2 still advances, so
                            // the mapping keeps real format indices.
                            if (subtitle != null && !captionSelector.tracks.contains(subtitle)) {
                                final boolean isDefault = subtitle.isDefault();
                                final boolean equals = captionSelector.preferredLabel.equals(subtitle.label);

                                if (format2 != null) {
                                    String str8 = format2.sampleMimeType;
                                    if (str8 != null && !str8.equals("application/cea-608")) {
                                        format2.sampleMimeType.equals("application/cea-708");
                                    }
                                }
                                // The first caption added is preceded by an off entry, so list
                                // index 0 is off and trackIndexMap maps list index to format
                                // index. The first text format, at i2 = 0, lands at list index 1.
                                if (captionSelector.tracks.isEmpty()) {
                                    List<Caption> tracks = captionSelector.tracks;
                                    Caption.SubtitleBuilder offBuilder = new Caption.SubtitleBuilder();
                                    offBuilder.file = "off";
                                    offBuilder.kind = 1;
                                    offBuilder.label = offLabel;
                                    offBuilder.setDefault(false);
                                    tracks.add(new Caption(offBuilder));
                                }
                                captionSelector.tracks.add(subtitle);
                                int size = captionSelector.tracks.size() - 1;
                                captionSelector.trackIndexMap.put(size, i2);
                                // Later matches overwrite earlier ones. The last track matching
                                // the preferred label is selected, or with no preference the last
                                // default track.
                                if ((hasPreferredLabel && equals) || (!hasPreferredLabel && isDefault)) {
                                    captionSelector.selectedIndex = size;
                                    captionSelector.selectedTrack = i2;
                                }
                            }
                            i2++;
                        }
                        // The list goes to the script only when it holds a caption besides off, as
                        // trigger('captionsList', {...}) with the tracks and the selected index.
                        if (captionSelector.tracks.size() > 1) {
                            List<Caption> tracks = captionSelector.tracks;
                            int selectedIndex = captionSelector.selectedIndex;
                            CaptionsRepository notifier = captionSelector.notifier;
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("tracks", ((TextTrackJsonMapper) notifier.mapper).textTracksToJson(tracks));
                                jSONObject.put("track", selectedIndex);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String call = String.format("trigger('%s', %s);", "captionsList", jSONObject.toString());
                            ((JsEvaluator) notifier.evaluator).evaluate(String.format("playerInstance.%s", call), true, true);
                        }
                        ((PlayerTrackController) captionSelector.player).setTrackOverride(2, captionSelector.selectedTrack);
                        // setTrackOverride applies the selection, which may be -1, before text
                        // selection is turned back on for a real track.
                        if (captionSelector.selectedTrack != -1) {
                            ((PlayerTrackController) captionSelector.player).textSelectionActive = true;
                        }
                        // Marks the lists as built, so later ready states skip this block for this
                        // TrackSelector.
                        trackSelector.initialized = true;
                    }
                }

                listener.onStateChanged(this.providerId, 1);
            }
            // Once a ready state with playback requested is seen, playOnReady stays true until
            // onSourceReady clears it.
            this.playOnReady = playWhenReady || this.playOnReady;
        } else if (playbackState == 2 && this.playOnReady && !isAutoPlay()) {
            // Buffering (state 2) reports state 4 only while playOnReady holds and the item is not
            // autoplaying.
            listener.onStateChanged(this.providerId, 4);
        } else if (playbackState == 4) {
            // Ended (state 4): a pending seek still gets its seeked event, the cue dispatcher is
            // reset, and time updates stop.
            notifySeeked();
            listener.onStateChanged(this.providerId, 6);
            this.eventDispatcher.reset();

            TimeUpdatePoster timeUpdatePoster = uiHandler;
            timeUpdatePoster.handler.removeCallbacks(timeUpdatePoster.updateRunnable);
        }
    }

    public final boolean hasAudioOnly() {
        if (mediaPlayer == null) {
            return false;
        }
        final List<Format> audioTracks = ((PlayerTrackController) mediaPlayer).getFormats(1);
        final List<Format> videoTracks = ((PlayerTrackController) mediaPlayer).getFormats(0);
        // Audio formats present with no video formats; unlike isAudioFile, text formats are
        // ignored.
        return !audioTracks.isEmpty() && videoTracks.isEmpty();
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        if (mediaPlayer instanceof PlayerTrackController) {
            List<Format> levels = ((PlayerTrackController) mediaPlayer).getFormats(0);
            int currentIndex = ((PlayerTrackController) mediaPlayer).videoTrack;
            Format format = ((PlayerTrackController) mediaPlayer).player.getVideoFormat();
            // Finds the HLS audio group of the playing video format from the first variant entry
            // that names one. Without HLS metadata the group stays empty.
            String groupId = "";
            if (format.metadata != null && format.metadata.length() > 0) {
                metadataSearch:
                for (int i2 = 0; i2 < format.metadata.length(); i2++) {
                    if ((format.metadata.get(i2) instanceof HlsTrackMetadataEntry)) {
                        for (HlsTrackMetadataEntry.VariantInfo variantInfo : ((HlsTrackMetadataEntry) format.metadata.get(i2)).variantInfos) {
                            if (variantInfo.audioGroupId != null) {
                                groupId = variantInfo.audioGroupId;
                                break metadataSearch;
                            }
                        }
                    }
                }
            }
            // The audio list is rebuilt only when the group changes, and the current audio track
            // is reset to 0 each time.
            if (!groupId.equals(audioGroupId)) {
                audioGroupId = groupId;
                List<Format> audioTracks = ((PlayerTrackController) trackSelector.player).getFormats(1);
                trackSelector.currentAudioTrack = 0;
                // With no group, all audio formats are offered. Otherwise the list keeps formats
                // whose HLS metadata names the group, plus formats with no metadata at all;
                // formats with an empty metadata list are dropped.
                if (groupId.isEmpty() && audioTracks.size() > 0) {
                    trackSelector.setAudioTracks(audioTracks);
                } else {
                    ArrayList<Format> audioTracks2 = new ArrayList<>();
                    for (Format format2 : audioTracks) {
                        if (format2.metadata == null || format2.metadata.length() <= 0) {
                            if (format2.metadata == null) {
                                audioTracks2.add(format2);
                            }
                        } else {
                            for (int i3 = 0; i3 < format2.metadata.length(); i3++) {
                                if ((format2.metadata.get(i3) instanceof HlsTrackMetadataEntry)) {
                                    String str = ((HlsTrackMetadataEntry) format2.metadata.get(i3)).groupId;
                                    if (str != null) {
                                        if (str.equals(groupId)) {
                                            audioTracks2.add(format2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    trackSelector.setAudioTracks(audioTracks2);
                }
            }

            // Looks for a format index other than the current one with the same resolution and
            // bitrate as the playing format, using average bitrate with peak as the fallback on
            // both sides. The first match becomes videoTrack and is reported as an AUTO level
            // change.
            for (int i = 0; i < levels.size(); i++) {
                Format level = levels.get(i);
                boolean isDifferentTrack = (currentIndex != i);
                boolean isSameResolution = (level.height == format.height && level.width == format.width);
                int average_ = level.averageBitrate;
                int match = average_ > 0 ? average_ : level.peakBitrate;
                int average = format.averageBitrate;
                int differTo = average > 0 ? average : format.peakBitrate;
                if (!isSameResolution || match != differTo || !isDifferentTrack) {
                    continue;
                }
                PlayerTrackController playerTrackController = (PlayerTrackController) mediaPlayer;
                playerTrackController.videoTrack = i;
                QualityLevel qualityLevel = trackSelector.toQualityLevel(format);
                if (qualityLevel != null) {
                    TrackSelector trackSelector2 = trackSelector;
                    trackSelector2.levelsListener.onLevelChanged(trackSelector2.providerId, true, qualityLevel, "AUTO");
                }
                return;
            }
        }
    }

    @Override
    public final void onCues(@NonNull List<Cue> cueGroup) {
        // Throws NullPointerException when no captions renderer was given.
        Objects.requireNonNull(this.captionsRenderer);
        ArrayList<Track> captionLayout = new ArrayList<>();
        Iterator<Cue> iterator = cueGroup.iterator();

        while (iterator.hasNext()) {
            Cue cue = iterator.next();
            // Copies each cue's text and layout fields into a Track in the same order; a fresh
            // list is built on every call.
            Track caption = new Track(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.line, cue.lineType, cue.lineAnchor, cue.position, cue.positionAnchor, cue.size, cue.windowColorSet, cue.windowColor, cue.textSizeType, cue.textSize, cue.verticalType, cue.shearDegrees);
            captionLayout.add(caption);
        }

        // Both sinks receive the same list instance and the same client as source.
        this.adEventSink.postEvent(CaptionEvent.CAPTION_TEXT, new PlaylistEvent(this.currentItem, captionLayout));
        this.captionSink.postEvent(CaptionEvent.CAPTION_TEXT, new PlaylistEvent(this.currentItem, captionLayout));
    }

    /**
     * Cue ends need no handling here; caption text arrives through onCues.
     */
    @Override
    public final void onCueEnd() {
    }

    /**
     * Has no members. Every use in this class casts the callback to AnalyticsSession, so the
     * injected object has to be one.
     */
    public interface Callback {
    }
}
