/*
 * Creates and runs one ExoPlayer for a player view and connects it to subtitles, surfaces, DRM and
 * offline downloads. load builds the player in one of two ways. If a completed download exists for
 * the content id, it reads the media through a shared cache. Otherwise it builds a
 * SmoothStreaming, DASH, HLS or progressive source from the URL, merged with any sideloaded
 * subtitle sources. The player is wrapped in a PlayerTrackController, which is stored in
 * playerSession and in the view state. Lifecycle, audio capability, cue, control bar and video
 * size callbacks either act on that session or post tasks to a handler. load returns the existing
 * session while one exists or after onDestroy, so release must run before a new player can be
 * built.
 */
package app.playback2;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import pt.iol.tviplayer.androidtv.R;

import mediasource.MediaSourceUtils;
import mediasource.SubtitleConfigMapper;

import events.AdPlayEvent;
import events.ControlBarVisibilityEvent;

import handlers.AdPlayListener;
import handlers.ControlBarVisibilityListener;

import app.core.AppComponent;
import app.core.ContextHolder;
import session.DownloadComponentHolder;
import app.repository.SessionRepository;
import event.dispatch.AdEventDispatcher;
import event.dispatch.TrackDispatcher;
import app.events.AdEvent2;
import app.events.ControlsEvent;
import app.metrics.BandwidthProvider;
import player.events.PlayerStateTracker;
import app.lifecycle.LifecycleDestroyListener;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.LifecycleObserverA;
import app.components.LoadControlProvider;
import app.listeners.CueListener;
import app.listeners.ErrorListener;
import app.listeners.PlayerListener;
import tracks.Caption;
import playlist.PlaylistItem;
import playlist.PlaylistSource;
import views.ControlBarController;
import views.PlayerViewState;
import views.SurfaceSetupTask;
import surface.SurfaceProvider;
import app.player3.PlayerIntParamTask;
import app.player3.PlayerParamTask;
import app.player3.VolumeTask;
import offline.DownloadIndexStore;
import offline.TrackLabelProvider;
import app.registry.DownloadRegistry;
import download.DownloadUtil;
import app.downloader.DownloaderFactory;
import app.task.DownloadTaskManager;
import app.notifier.DownloadNotifier;
import app.media2.MediaUtils;
import json.ThreadPolicy;

/**
 * One instance receives ad, control bar, cue, error, lifecycle and audio capability callbacks. The
 * constructor makes most of the registrations. load adds the instance to the new session's player
 * and cue listener lists and registers it for control bar visibility events. release removes the
 * control bar registration.
 */
public class PlayerController implements AudioCapabilitiesReceiver.Listener,
        LifecycleObserver, LifecycleObserverA, LifecycleDestroyListener, AdPlayListener,
        ControlBarVisibilityListener, CueListener, ErrorListener, PlayerApi {

    /**
     * A static cookie store shared by every instance. The static block sets it to accept cookies
     * only from the server that set them.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public final Context context;
    public final JWPlayerView playerView;
    public final Handler handler;
    /**
     * Supplies the config (playlist items, cross-protocol redirects, texture view flag,
     * stretching) read by load and onVideoSizeChanged. It also supplies the state value that
     * onResume reads.
     */
    public final PlayerStateTracker playerConfig;
    public LoadControlProvider loadControlProvider;
    /**
     * A copy-on-write set, so load can iterate it while listeners are added or removed on another
     * thread.
     */
    public Set<PlayerListener> listeners = new CopyOnWriteArraySet<>();
    public final BandwidthProvider bandwidthProvider;
    public TrackDispatcher eventBus;
    /**
     * Typed as an empty interface, but every use casts it to PlayerViewState or
     * ControlBarController. The object passed in must be castable to both, or those calls throw
     * ClassCastException.
     */
    public ViewCallbacks viewState;
    /**
     * Tracks whether the audio receiver is registered, so register and unregister are each called
     * only once per state change.
     */
    public boolean audioReceiverRegistered;
    /**
     * Set only by onDestroy. From then on, load returns at once.
     */
    public boolean released;
    /**
     * The URL of the current session, or null after release. onAudioCapabilitiesChanged copies it
     * before releasing, because release clears it.
     */
    public String currentUrl;
    public PlaylistItem playlistItem;
    public String contentId;
    /**
     * Non-null from a successful load until release. It is the guard that stops load from building
     * a second player.
     */
    public MediaPlayerHandle playerSession;
    /**
     * Set by onPause and cleared by onResume. While it is true, load creates the player without
     * starting playback.
     */
    public boolean paused;
    public SubtitleView subtitleView;
    /**
     * Pixel offsets read in the constructor. They set the subtitle padding in setupSubtitles and
     * onControlBarVisibility.
     */
    public int controlBarHeight, subtitleMargin;
    /**
     * The first child of subtitleView. It stays null until setupSubtitles runs, and
     * onControlBarVisibility does nothing until then.
     */
    public View subtitleChildView;
    public List<Caption> sideloadedTracks;
    /**
     * Static, so it is shared by all instances. release sets it to false.
     */
    public static boolean sessionActive;
    /**
     * Request headers from the last playlist item passed to load. They go into every streaming
     * data source factory.
     */
    public Map<String, String> headers;
    @NonNull
    public final AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    public ContextHolder sessionContext;
    /**
     * Kept so that load can attach it to each new player, not only to the current one.
     */
    public AnalyticsListener analyticsListener;

    /**
     * The audio receiver is registered right away, so a capability change during playback makes
     * onAudioCapabilitiesChanged reload the stream. The shared cookie manager becomes the default
     * CookieHandler only if it is not already that exact object.
     */
    public PlayerController(Context context,
                            LifecycleEventDispatcher lifecycleDispatcher,
                            JWPlayerView view,
                            Handler handler,
                            PlayerStateTracker playerStateTracker,
                            LoadControlProvider loadControlProvider,
                            AdEventDispatcher adsFacade,
                            TrackDispatcher eventBus,
                            ViewCallbacks viewState,
                            BandwidthProvider bandwidthProvider,
                            ContextHolder sessionContext) {
        this.context = context;
        this.playerView = view;
        this.handler = handler;
        this.playerConfig = playerStateTracker;
        this.loadControlProvider = loadControlProvider;
        this.eventBus = eventBus;
        this.viewState = viewState;
        this.bandwidthProvider = bandwidthProvider;

        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(context, PlayerController.this);
        this.sessionContext = sessionContext;

        setAudioCapabilitiesListening(true);
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        adsFacade.addListener(AdEvent2.AD_PLAY, this);

        lifecycleDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // Both offsets are read once from dimension resources and reused for every padding change.
        controlBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.jw_controlbar_height);
        subtitleMargin = context.getResources().getDimensionPixelOffset(R.dimen.jw_subtitles_bottom_margin_default);
    }

    /**
     * When a session exists, the old listener is removed from the underlying player and the new
     * one added, so the change takes effect at once. Without a session the listener is only
     * stored, and load attaches it later. Passing null detaches the current listener.
     */
    public final void setAnalyticsListener(AnalyticsListener analyticsListener) {
        if (playerSession != null) {
            if (this.analyticsListener != null) {
                ((PlayerEventListener) ((PlayerTrackController) playerSession).listener).player
                        .removeAnalyticsListener(this.analyticsListener);
            }
            if (analyticsListener != null) {
                ((PlayerEventListener) ((PlayerTrackController) playerSession).listener).player
                        .addAnalyticsListener(analyticsListener);
            }
        }
        this.analyticsListener = analyticsListener;
    }

    /**
     * Tears down the session: releases the surface, then the player, then clears both references
     * to the session. resetControls is false when onAudioCapabilitiesChanged reloads and true from
     * onDestroy. Calling this with no session still unregisters from the event bus and clears the
     * cues.
     */
    public final void release(boolean resetControls) {
        sessionActive = false;
        currentUrl = null;

        if (this.playerSession != null) {

            PlayerTrackController playerTrackController = (PlayerTrackController) this.playerSession;

            // Release the surface and drop the reference to it
            Surface surface = playerTrackController.surface;
            if (surface != null) {
                surface.release();
                playerTrackController.surface = null;
            }

            // The player is released after its surface, and playerSession is then set to null so
            // the next load can build a new one.
            playerTrackController.player.release();
            playerSession = null;

            // The view state holds its own reference to the player. Clearing it keeps that
            // reference in step with playerSession.
            PlayerViewState playerViewController = (PlayerViewState) viewState;
            playerViewController.mediaPlayer = null;
        }

        // load registers this listener each time and release removes it, so a load/release pair
        // leaves at most one registration.
        eventBus.removeListener(ControlsEvent.CONTROLBAR_VISIBILITY, this);

        ControlBarController controlBarElements = (ControlBarController) viewState;
        if (resetControls) controlBarElements.reset();
        if (subtitleView != null) {
            // Passing null to setCues clears any caption still on screen.
            subtitleView.setCues(null);
        }
    }

    /**
     * Idempotent: calling it twice with true registers once, and calling it with false when not
     * registered does nothing.
     */
    public final void setAudioCapabilitiesListening(boolean enabled) {
        if (enabled && !audioReceiverRegistered) {
            audioCapabilitiesReceiver.register();
            audioReceiverRegistered = true;
        } else if (!enabled && audioReceiverRegistered) {
            audioCapabilitiesReceiver.unregister();
            audioReceiverRegistered = false;
        }
    }

    @Override
    public final void onCues(@NonNull List<Cue> cues) {
        if (playerSession != null && ((PlayerTrackController) playerSession).textSelectionActive) {
            handler.post(() -> applyCues(this, cues));
            return;
        }
        handler.post(new DispatchRunnable(this, null, 1));
    }

    @Override
    public final void onPause() {
        // Stops audio capability updates while paused, and marks paused so that a load in this
        // state does not start playback.
        setAudioCapabilitiesListening(false);
        this.paused = true;
    }

    /**
     * Finishes a restore that load deferred. load skips surface setup while restorePending is set,
     * so this method posts that setup instead, with mode 1 where load uses 0. The pending index is
     * applied through setTrackOverride(0, pendingIndex) if a player exists.
     */
    public final void restorePlayback() {
        PlayerViewState viewController = (ControlBarController) viewState;
        if (viewController.restorePending) {
            MediaPlayerHandle mediaPlayer = viewController.mediaPlayer;
            if (mediaPlayer != null) {
                int pendingIndex = viewController.pendingIndex;
                ((PlayerTrackController) mediaPlayer).setTrackOverride(0, pendingIndex);
            }
            if (viewController.surfaceProvider == null) {
                boolean useTextureView = viewController.playerStateTracker.config.useTextureView;
                viewController.handler.post(new SurfaceSetupTask(viewController, useTextureView, false, 1));
            }
            // Resetting pendingIndex to -1 and clearing restorePending makes a second call do
            // nothing.
            viewController.pendingIndex = -1;
            viewController.restorePending = false;
        }
    }

    /**
     * Sets the visibility flag even when the container is still null; the container is made
     * visible only if it exists.
     */
    public final void showSubtitles() {
        PlayerViewState viewController = (PlayerViewState) viewState;
        viewController.subtitlesVisible = true;
        FrameLayout container = viewController.subtitlesContainer;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        // released is set before sessionContext is cleared. Any later load therefore returns at
        // its first check, before it would read the cleared context.
        released = true;
        this.sessionContext = null;

        setAudioCapabilitiesListening(false);
        release(true);
    }

    /**
     * Builds a player for url and returns it. type selects the source kind (0 SmoothStreaming, 1
     * DASH, 2 HLS, 3 progressive), and -1 infers it from the URL. startFrom is a position in
     * milliseconds, and offlineOverride is passed only to the surface setup task. If a session
     * already exists or onDestroy has run, the existing session (possibly null) is returned and
     * every argument is ignored.
     */
    public final MediaPlayerHandle load(String url,
                                        boolean playWhenReady,
                                        long startFrom,
                                        boolean triggerEvents,
                                        int type,
                                        PlaylistItem playlistItem,
                                        float speed,
                                        @Nullable List<Caption> tracks,
                                        boolean offlineOverride) {

        if (released || playerSession != null) {
            return playerSession;
        }

        currentUrl = url;
        // With a null playlistItem, the previous contentId and headers are kept. The offline
        // lookup below then uses the old content id.
        if (playlistItem != null) {
            this.contentId = playlistItem.mediaId;
            headers = playlistItem.headers;
        }

        sideloadedTracks = tracks;
        this.playlistItem = playlistItem;

        PlayerViewState playerInterface = (PlayerViewState) viewState;
        // A fresh latch per load. It is counted down only after the view state's mediaPlayer
        // points to the new session, so anything waiting on it sees the new player.
        playerInterface.readyLatch = new CountDownLatch(1);
        // Skipped while a restore is pending. restorePlayback posts the surface setup in that
        // case.
        if (playerInterface.surfaceProvider == null && !playerInterface.restorePending) {
            boolean useTextureView = playerInterface.playerStateTracker.config.useTextureView;
            playerInterface.handler.post(new SurfaceSetupTask(playerInterface, useTextureView, offlineOverride, 0));
        }

        if (subtitleView == null) {
            // SubtitleView is a view, so it is built right away on the main thread and posted
            // otherwise. In the posted case it may not exist yet when load returns.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                setupSubtitles();
            } else {
                handler.post(this::setupSubtitles);
            }
        }

        // Searches the configured playlist for a DRM callback. An item matches when its own file,
        // or any of its sources' files, equals url ignoring case and the item has a drmCallback.
        // The first match wins.
        MediaDrmCallback drmCallback = null;

        List<PlaylistItem> playlistItems = playerConfig.config.playlistItems;
        if (playlistItems != null) {

            find_callback:
            for (PlaylistItem item : playlistItems) {

                if (item.file != null && item.file.equalsIgnoreCase(url)
                        && item.drmCallback != null) {
                    drmCallback = new DrmCallbackWrapper(item.drmCallback,
                            androidx.constraintlayout.core.state.NoOpListeners.itemDrmRequestListener);
                    break;
                }

                // A null sources list is treated as empty.
                List<PlaylistSource> sourcesList = item.sources == null ? new ArrayList<>() : item.sources;

                for (PlaylistSource source : sourcesList) {
                    if (source.file != null && source.file.equalsIgnoreCase(url)
                            && item.drmCallback != null) {
                        drmCallback = new DrmCallbackWrapper(item.drmCallback, com.google.android.exoplayer2.video.DaiAdsContext.sourceDrmRequestListener);
                        // The labeled break leaves both loops once a source matches.
                        break find_callback;
                    }
                }
            }
        }

        // With no matching callback, this default provider is used; it fetches licenses through
        // the shared HTTP data source factory.
        DefaultDrmSessionManagerProvider defaultDrmProvider = new DefaultDrmSessionManagerProvider();
        DrmSessionManagerProvider drmSessionManagerProvider = defaultDrmProvider;
        defaultDrmProvider.setDrmHttpDataSourceFactory(DownloadUtil.getHttpDataSourceFactory());
        if (drmCallback != null) {
            // The provider stays null if the license provider can't be built
            drmSessionManagerProvider = null;
            try {
                drmSessionManagerProvider = new LicenseDrmProvider(drmCallback);
            } catch (Throwable e) {
            }
        }

        Boolean crossProtocolRedirects = playerConfig.config.crossProtocolRedirects;
        // A null setting counts as false.
        boolean allowCrossProtocolRedirects = crossProtocolRedirects != null && crossProtocolRedirects;
        // This meter is only handed to the streaming data source factories in the non-offline
        // branch.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        LoadControl loadControl = loadControlProvider.getLoadControl();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        // The same playerFactory becomes the media source event listener and is also wrapped by
        // the PlayerEventListener of the session.
        DefaultPlayerFactory playerFactory = new DefaultPlayerFactory(
                trackSelector,
                bandwidthProvider
        );

        ContextHolder sessionContext = this.sessionContext;
        String contentId = this.contentId;
        // load reads this context without a null check. It is safe only because onDestroy sets
        // released before clearing sessionContext.
        Context appContext = ((AppComponent) sessionContext).context;

        // Download components are created once and shared
        SessionRepository sessionRepository;
        // The lock on the holder class ensures that concurrent loads build only one repository.
        // The download manager built here uses a fixed pool of six threads.
        synchronized (DownloadComponentHolder.class) {
            sessionRepository = DownloadComponentHolder.repository;
            if (sessionRepository == null) {
                DownloadIndexStore indexStore = new DownloadIndexStore();
                ThreadPolicy jsonMapper = MediaUtils.createAdAnalytics();
                DownloadManager downloadManager = new DownloadManager(appContext,
                        DownloadUtil.getDatabaseProvider(appContext), DownloadUtil.getDownloadCache(appContext),
                        DownloadUtil.getHttpDataSourceFactory(), Executors.newFixedThreadPool(6));
                DownloaderFactory downloaderFactory = new DownloaderFactory(DownloadUtil.getHttpDataSourceFactory(),
                        new DefaultRenderersFactory(appContext.getApplicationContext())
                                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF),
                        indexStore);
                DownloadNotifier downloadNotifier = new DownloadNotifier(appContext.getApplicationContext(),
                        new DownloadNotificationHelper(appContext.getApplicationContext(), "download_channel"),
                        downloadManager);
                DownloadTaskManager downloadTaskManager = new DownloadTaskManager(
                        new DefaultRenderersFactory(appContext.getApplicationContext())
                                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF),
                        DownloadUtil.getHttpDataSourceFactory(), indexStore, downloaderFactory, downloadManager,
                        jsonMapper,
                        new TrackLabelProvider(appContext.getString(R.string.jwplayer_unknown_audiotrack),
                                appContext.getString(R.string.jwplayer_unknown_cc)));
                sessionRepository = new SessionRepository(downloaderFactory, downloadTaskManager,
                        new DownloadRegistry(downloadManager), jsonMapper, downloadNotifier);
                DownloadComponentHolder.repository = sessionRepository;
            }
        }
        DownloadRegistry downloadRegistry = sessionRepository.store;
        // The registry is refreshed before the lookup, so a download that finished since the last
        // load is found.
        downloadRegistry.refresh();
        Download download = downloadRegistry.downloads.get(contentId);

        ExoPlayer exoPlayer;
        // Only a completed download is played offline. Queued, running or failed downloads fall
        // through to streaming from url.
        if (download != null && download.state == Download.STATE_COMPLETED) {
            Context downloadContext = context;

            DownloadRequest request = download.request;
            MediaItem.Builder itemBuilder;
            if (playlistItem == null) {
                // Without a playlist item, the media item comes straight from the stored download
                // request.
                itemBuilder = request.toMediaItem().buildUpon();
            } else {
                // Starts from the playlist item's media item and replaces its id, uri, mime type,
                // cache key and stream keys with the request's values. The item then resolves to
                // the downloaded data in the cache.
                itemBuilder = MediaSourceUtils.toMediaItem(playlistItem)
                        .buildUpon()
                        .setMediaMetadata(new MediaMetadata.Builder()
                                .setTitle(playlistItem.title)
                                .build())
                        .setMediaId(request.id)
                        .setUri(request.uri)
                        .setTag(playlistItem)
                        .setMimeType(request.mimeType)
                        .setCustomCacheKey(request.customCacheKey)
                        .setStreamKeys(request.streamKeys);
                ArrayList<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
                // Only captions whose kind is 1 are kept. The list replaces any subtitle
                // configurations, and it is empty when the item has no captions.
                if (playlistItem.getCaptions() != null && !playlistItem.getCaptions().isEmpty()) {
                    subtitles = new ArrayList<>();
                    for (Caption caption : playlistItem.getCaptions()) {
                        if (caption.getKind() == 1) {
                            subtitles.add(SubtitleConfigMapper.toSubtitleConfiguration(caption));
                        }
                    }
                }
                itemBuilder.setSubtitleConfigurations(subtitles);
            }

            // A stored key set id lets the offline item use its saved license through a DRM
            // configuration for C.WIDEVINE_UUID.
            if (request.keySetId != null) {
                itemBuilder.setDrmConfiguration(
                        new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                                .setKeySetId(request.keySetId)
                                .build());
            }
            MediaItem mediaItem = itemBuilder.build();

            // The main looper makes the player deliver its callbacks on the main thread.
            ExoPlayer.Builder exoplayerBuilder = new ExoPlayer.Builder(downloadContext)
                    .setLooper(Looper.getMainLooper())
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl);

            DefaultMediaSourceFactory factory = new DefaultMediaSourceFactory(downloadContext);

            // Cache-backed data source for downloaded content, created once and shared
            Context cacheContext = ((AppComponent) this.sessionContext).context;
            DataSource.Factory cacheDataSourceFactory;
            // Locked on DownloadUtil so that only one factory is ever created. A null write sink
            // means the cache is only read, never written. FLAG_IGNORE_CACHE_ON_ERROR bypasses the
            // cache after a cache error.
            synchronized (DownloadUtil.class) {
                cacheDataSourceFactory = DownloadUtil.cacheDataSourceFactory;
                if (cacheDataSourceFactory == null) {
                    Context applicationContext = cacheContext.getApplicationContext();
                    DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(applicationContext,
                            DownloadUtil.getHttpDataSourceFactory());
                    Cache cache = DownloadUtil.getDownloadCache(applicationContext);
                    cacheDataSourceFactory = new CacheDataSource.Factory()
                            .setCache(cache)
                            .setUpstreamDataSourceFactory(upstreamFactory)
                            .setCacheWriteDataSinkFactory(null)
                            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
                    DownloadUtil.cacheDataSourceFactory = cacheDataSourceFactory;
                }
            }

            // The offline player reads through the cache factory, uses the DRM provider chosen
            // above and disables extension renderers.
            exoPlayer = exoplayerBuilder.setMediaSourceFactory(factory.setDataSourceFactory(cacheDataSourceFactory)
                            .setDrmSessionManagerProvider(drmSessionManagerProvider))
                    .setRenderersFactory(new DefaultRenderersFactory(downloadContext.getApplicationContext())
                            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF))
                    .build();

            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
        } else {
            Context mediaContext = this.context;

            // Media source
            MediaSource videoSource;
            Uri uri = Uri.parse(url);
            // This setting is used only by the HLS factories below.
            boolean allowsChunklessPreparation = loadControlProvider.isChunkLessPreparationEnabled();
            Map<String, String> headers = this.headers;
            Handler mainHandler = this.handler;

            // Types: 0 = SmoothStreaming, 1 = DASH, 2 = HLS, 3 = progressive
            if (type == -1) {
                // ExoPlayer reports DASH as 0 and SmoothStreaming as 1, so those two values are
                // swapped into this class's numbering. For example, a .mpd URL is inferred as 0
                // and becomes type 1 (DASH). Anything that is not DASH, SmoothStreaming or HLS
                // becomes 3 (progressive).
                switch (Util.inferContentType(uri)) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 0;
                        break;
                    case 2:
                        type = 2;
                        break;
                    default:
                        type = 3;
                        break;
                }
            }

            // The URL path is used, with the DRM provider, when there is no playlist item, when
            // the item has a DRM callback or when it has no streamUrl. Otherwise the source is
            // built from the playlist item's own media item, and no DRM provider is set.
            if (playlistItem == null || playlistItem.drmCallback != null || playlistItem.streamUrl == null) {

                DataSource.Factory mediaDataSourceFactory;
                if (uri.toString().startsWith("asset:///")) {
                    mediaDataSourceFactory = new MediaSourceUtils.AssetDataSourceFactory(mediaContext);
                } else {
                    mediaDataSourceFactory = MediaSourceUtils.createDataSourceFactory(
                            mediaContext,
                            headers,
                            bandwidthMeter,
                            allowCrossProtocolRedirects
                    );
                }

                switch (type) {
                    case 0:
                        // The second data source factory, used for manifests, gets a null meter,
                        // so only media loads reach the bandwidth meter.
                        videoSource = new SsMediaSource.Factory(
                                new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                                MediaSourceUtils.createDataSourceFactory(mediaContext, headers, null, allowCrossProtocolRedirects))
                                .setDrmSessionManagerProvider(drmSessionManagerProvider)
                                .createMediaSource(new MediaItem.Builder()
                                        .setUri(uri)
                                        .build());
                        break;
                    case 1:
                        DefaultDashChunkSource.Factory mediaSourceFactory = new DefaultDashChunkSource.Factory(mediaDataSourceFactory);
                        videoSource = new DashMediaSource.Factory(
                                mediaSourceFactory,
                                MediaSourceUtils.createDataSourceFactory(context, headers, null, allowCrossProtocolRedirects)
                        )
                                .setDrmSessionManagerProvider(drmSessionManagerProvider)
                                .createMediaSource(new MediaItem.Builder()
                                        .setUri(uri)
                                        .build());
                        break;
                    case 2:
                        // Chunkless preparation follows the load control setting.
                        videoSource = new HlsMediaSource.Factory(mediaDataSourceFactory)
                                .setDrmSessionManagerProvider(drmSessionManagerProvider)
                                .setAllowChunklessPreparation(allowsChunklessPreparation)
                                .createMediaSource(new MediaItem.Builder()
                                        .setUri(uri)
                                        .build());
                        break;
                    case 3:
                        // Constant-bitrate seeking lets progressive files without a seek index
                        // still be seeked.
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory()
                                .setConstantBitrateSeekingEnabled(true);
                        videoSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory)
                                .setDrmSessionManagerProvider(drmSessionManagerProvider)
                                .createMediaSource(new MediaItem.Builder()
                                        .setUri(uri)
                                        .build());
                        break;
                    default:
                        // Inference only yields 0 to 3, so only an explicit type outside that
                        // range, such as 4, reaches this throw.
                        throw new IllegalStateException("Unsupported type: ".concat(String.valueOf(type)));
                }
                // playerFactory receives this source's load events on the handler's thread.
                videoSource.addEventListener(mainHandler, playerFactory);
            } else {

                DataSource.Factory dataSourceFactory;

                if (uri.toString().startsWith("asset:///")) {
                    dataSourceFactory = new MediaSourceUtils.AssetDataSourceFactory(mediaContext);
                } else {
                    dataSourceFactory = MediaSourceUtils.createDataSourceFactory(mediaContext, headers, bandwidthMeter, allowCrossProtocolRedirects);
                }

                // In this path the source is built from the playlist item's own media item, not
                // from url.
                MediaItem mediaItem = MediaSourceUtils.toMediaItem(playlistItem);

                int contentType = type;
                switch (contentType) {
                    case 1:
                        DefaultDashChunkSource.Factory mediaSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
                        videoSource = new DashMediaSource.Factory(
                                mediaSourceFactory,
                                MediaSourceUtils.createDataSourceFactory(context, headers, null, allowCrossProtocolRedirects))
                                .createMediaSource(mediaItem);
                        break;
                    case 2:
                        videoSource = new HlsMediaSource.Factory(dataSourceFactory)
                                .setAllowChunklessPreparation(allowsChunklessPreparation)
                                .createMediaSource(mediaItem);
                        break;
                    case 0:
                        videoSource = new SsMediaSource.Factory(
                                new DefaultSsChunkSource.Factory(dataSourceFactory),
                                MediaSourceUtils.createDataSourceFactory(context, headers, null, allowCrossProtocolRedirects))
                                .createMediaSource(mediaItem);
                        break;
                    case 3:
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory()
                                .setConstantBitrateSeekingEnabled(true);
                        videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                                .createMediaSource(mediaItem);
                        break;
                    default:
                        throw new IllegalStateException("Unsupported type: ".concat(String.valueOf(contentType)));
                }
                videoSource.addEventListener(mainHandler, playerFactory);
            }

            // Sideloaded tracks
            Context subtitlesContext = this.context;
            List<Caption> sideloaded = this.sideloadedTracks;
            MergingMediaSource subtitlesSource = null;

            // Sideloaded captions become single-sample sources merged with the video. The video
            // source stays first in the list.
            if (sideloaded != null && !sideloaded.isEmpty()) {
                List<MediaSource> subtitleSources = new ArrayList<>();
                subtitleSources.add(videoSource);

                for (int i = 0; i < sideloaded.size(); ++i) {
                    Caption c = sideloaded.get(i);
                    // Captions with a null or empty file are skipped. If every caption is skipped,
                    // the merge holds only the video source.
                    if (c.file != null && !c.file.isEmpty()) {
                        DataSource.Factory factory;
                        // The "http" prefix also covers https. Other files use
                        // DefaultDataSourceFactory, which can read the asset scheme set just
                        // below.
                        if (c.file.startsWith("http")) {
                            factory = new DefaultHttpDataSource.Factory().setUserAgent(UserAgentUtil.buildUserAgent(subtitlesContext));
                        } else {
                            factory = new DefaultDataSourceFactory(subtitlesContext, UserAgentUtil.buildUserAgent(subtitlesContext));
                        }
                        // Relative paths are read from the app's assets
                        if (!c.file.startsWith("/") && !c.file.contains("//")) {
                            Caption.SubtitleBuilder builder = new Caption.SubtitleBuilder(c);
                            builder.file = "asset:///".concat(c.file);
                            c = new Caption(builder);
                        }
                        MediaItem.SubtitleConfiguration textFormat = SubtitleConfigMapper.toSubtitleConfiguration(c);
                        String vttMimeType = "SIDELOADED";
                        // putOpt skips null values. If a JSONException occurs it is only printed,
                        // and the track is still added with the fields set so far.
                        JSONObject subtitleMeta = new JSONObject();
                        try {
                            subtitleMeta.putOpt("file", c.file);
                            subtitleMeta.putOpt("kind", android.support.v4.media.EnumNames.textTrackKindName(c.getKind()).toLowerCase(Locale.US));
                            subtitleMeta.putOpt("label", c.label);
                            subtitleMeta.putOpt("default", c.isDefault());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The track id is the marker text followed by the JSON, for example
                        // SIDELOADED{"file":"...","kind":"...","label":"...","default":true}.
                        String trackId = vttMimeType + subtitleMeta;
                        // C.TIME_UNSET leaves the subtitle duration unknown.
                        subtitleSources.add(new SingleSampleMediaSource.Factory(factory)
                                .setTrackId(trackId)
                                .createMediaSource(textFormat, C.TIME_UNSET));
                    }
                }
                subtitlesSource = new MergingMediaSource(subtitleSources.toArray(new MediaSource[0]));
            }

            Context exoplayerContext = this.context;
            MediaSource mediaSource = subtitlesSource != null ? subtitlesSource : videoSource;

            // This builder sets no media source or renderers factory; the source was built above
            // and is set directly on the player.
            exoPlayer = new ExoPlayer.Builder(exoplayerContext)
                    .setLooper(Looper.getMainLooper())
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .build();

            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
        }

        // The session wraps the player, an event listener around playerFactory and the track
        // selector.
        playerSession = new PlayerTrackController(exoPlayer, new PlayerEventListener(exoPlayer, playerFactory), trackSelector);

        playerInterface.mediaPlayer = playerSession;
        // Counted down only after mediaPlayer is set on the line above.
        playerInterface.readyLatch.countDown();

        PlayerTrackController trackController = (PlayerTrackController) playerSession;
        PlaybackParameters playerSpeed = new PlaybackParameters(speed);

        trackController.player.setPlaybackParameters(playerSpeed);
        // If onPause has run, the player is prepared but not started even when playWhenReady is
        // true. onResume clears the flag but does not start it.
        trackController.player.setPlayWhenReady(playWhenReady && !this.paused);
        ((PlayerEventListener) trackController.listener).playerListeners.add(this);
        ((PlayerEventListener) trackController.listener).cueListeners.add(this);

        if (analyticsListener != null) {
            ((PlayerEventListener) trackController.listener).player.addAnalyticsListener(this.analyticsListener);
        }
        // A positive startFrom seeks to that millisecond position. 0 or a negative value goes to
        // the default position.
        if (startFrom > 0) {
            trackController.player.seekTo(startFrom);
        } else {
            trackController.player.seekToDefaultPosition();
        }

        SurfaceProvider surfaceProvider = playerInterface.surfaceProvider;
        // An existing, valid surface is attached through the controller. The player then receives
        // the controller's surface field, which is null if no surface was set.
        if (surfaceProvider != null) {
            Surface surface = surfaceProvider.getSurface();
            if (surface.isValid()) {
                ((PlayerTrackController) playerInterface.mediaPlayer).setVideoSurface(surface);
            }
        }
        trackController.player.setVideoSurface(trackController.surface);

        eventBus.addListener(ControlsEvent.CONTROLBAR_VISIBILITY, this);
        // Posts a DispatchRunnable with mode 0 and no payload after the new session is in place.
        handler.post(new DispatchRunnable(this, null, 0));

        for (PlayerListener listener : listeners) {
            // Listeners are told about the new player only when triggerEvents is true; the loop
            // still runs but does nothing when it is false.
            if (triggerEvents) listener.onPlayerAttached(playerSession);
        }

        return playerSession;
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        if (this.playerSession == null) {
            return;
        }
        boolean playerWasPrepared = ((PlayerTrackController) playerSession).player.getPlayWhenReady();
        long playbackPosition = ((PlayerTrackController) playerSession).getPlaybackPosition();
        String previousUrl = currentUrl;
        release(false);
        load(previousUrl,
                playerWasPrepared,
                playbackPosition,
                true,
                -1,
                playlistItem,
                1.0f,
                sideloadedTracks,
                false);
    }

    @Override
    public void onControlBarVisibility(ControlBarVisibilityEvent event) {

        if (subtitleChildView == null) {
            return;
        }

        // Keep the subtitles above a visible control bar
        if (event.visible) {
            subtitleChildView.setPadding(subtitleMargin,
                    subtitleMargin,
                    subtitleMargin,
                    controlBarHeight + subtitleMargin);
        } else {
            subtitleChildView.setPadding(subtitleMargin,
                    subtitleMargin,
                    subtitleMargin,
                    subtitleMargin);
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize newVideoSize) {
        PlayerViewState playerInterface = (PlayerViewState) viewState;

        int width = newVideoSize.width;
        int height = newVideoSize.height;
        float aspectRatio = (height == 0 || width == 0) ? 0f :
                ((float) width * newVideoSize.pixelWidthHeightRatio) / height;

        String scalingAlgorithmName = playerInterface.playerStateTracker.config.stretching;
        // A missing stretching setting counts as "uniform". Values other than the four listed post
        // nothing.
        if (scalingAlgorithmName == null) {
            scalingAlgorithmName = "uniform";
        }
        switch (scalingAlgorithmName) {
            case "uniform":
            case "none":
                playerInterface.handler.post(new VolumeTask(playerInterface, aspectRatio, 1));
                break;
            case "fill":
                playerInterface.handler.post(new PlayerParamTask(playerInterface, aspectRatio, 2));
                break;
            case "exactfit":
                playerInterface.handler.post(new androidx.activity.PlayerStopOrUpdateTask(playerInterface, 18));
                break;
            default:
                break;
        }
    }

    /**
     * Must run on the main thread, as load ensures. It stores the view's first child for later
     * padding changes and attaches the view to R.id.container_subtitles in the player view.
     */
    public final void setupSubtitles() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        subtitleView = new SubtitleView(context);
        subtitleView.setLayoutParams(params);
        float defaultFontSize = 1f;
        float scaleFont = context.getResources().getConfiguration().fontScale;
        CaptioningManager cpManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        // With captioning disabled or unavailable, the caption scale is 1.
        float currentFontScale = cpManager != null && cpManager.isEnabled() ? cpManager.getFontScale() : defaultFontSize;

        // An enlarged system font with unscaled captions shows the captions at 1.5
        float captionScale;
        // For example, a system font scale of 1.3 with a caption scale of 1.0 gives 1.5, so the
        // text size is 1.5 × 0.0533 = 0.07995. A caption scale of 2.0 gives 0.1066.
        if (scaleFont > currentFontScale && currentFontScale == defaultFontSize) {
            captionScale = 1.5f;
        } else {
            captionScale = currentFontScale;
        }
        float videoScrubVal = 0.0533f;
        float textSize = captionScale * videoScrubVal;
        subtitleChildView = subtitleView.getChildAt(0);
        int all = subtitleMargin;
        subtitleChildView.setPadding(
                all,
                all,
                all,
                all);
        // Caption style from the system captioning settings
        CaptioningManager manager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        if (manager != null && manager.isEnabled()) {
            CaptioningManager.CaptionStyle userStyle = manager.getUserStyle();
            // Takes the user's foreground, background and edge colors, with window color 0, an
            // outline edge and the default typeface.
            CaptionStyleCompat captionStyle = new CaptionStyleCompat(userStyle.foregroundColor,
                    userStyle.backgroundColor, 0, CaptionStyleCompat.EDGE_TYPE_OUTLINE, userStyle.edgeColor,
                    Typeface.DEFAULT);
            subtitleView.setStyle(captionStyle);
            subtitleView.setUserDefaultTextSize();
        }
        // Called after setUserDefaultTextSize, so this fraction is the size that takes effect. The
        // true argument makes it ignore the view's padding.
        subtitleView.setFractionalTextSize(textSize, true);
        ((FrameLayout) playerView.findViewById(R.id.container_subtitles)).addView(subtitleView);
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playWhenReady && playbackState == 3) {
            PlayerViewState playerInterface = (PlayerViewState) viewState;
            playerInterface.handler.post(new PlayerIntParamTask(playerInterface, 4, 2));
        }
    }

    @Override
    public final void onResume() {
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. The value is VISIBLE only when the tracker
        // state is 1.
        int visibility = playerConfig.state == 1 ? 0 : 4;
        PlayerViewState playerInterface = (PlayerViewState) viewState;
        playerInterface.handler.post(new PlayerIntParamTask(playerInterface, visibility, 2));
        setAudioCapabilitiesListening(true);
        this.paused = false;
    }

    /**
     * Does nothing until setupSubtitles has created the view.
     */
    public static void applyCues(PlayerController controller, List<Cue> cues) {
        SubtitleView subtitleView = controller.subtitleView;
        if (subtitleView != null) {
            subtitleView.setCues(cues);
        }
    }

    /**
     * These three callbacks are received, but their bodies are empty.
     */
    @Override
    public void onAdPlay(AdPlayEvent event) {}

    @Override
    public final void onError(Exception exception) {}

    @Override
    public final void onRenderedFirstFrame() {}

    /**
     * Builds a new DefaultDrmSessionManager with default settings for every call, ignoring the
     * media item. All licenses go through the wrapped callback.
     */
    public final class LicenseDrmProvider implements DrmSessionManagerProvider {

        public final MediaDrmCallback callback;

        public LicenseDrmProvider(MediaDrmCallback callback) {
            this.callback = callback;
        }

        @Override
        public final DrmSessionManager get(MediaItem mediaItem) {
            return new DefaultDrmSessionManager.Builder()
                    .build(callback);
        }
    }

    /**
     * An empty type; callers use the object only through casts to PlayerViewState or
     * ControlBarController.
     */
    public interface ViewCallbacks {}
}
