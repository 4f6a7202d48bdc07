package com.jwplayer.pub.view;

import android.app.Activity;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.CaptioningManager;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.jwplayer.ui.views.ControlsContainerView;
import java.util.Locale;
import app.advertising.ima.ImaConfig;
import app.ads2.DaiConfig;
import app.ads2.DaiWebBridge;
import app.analytics.core.AnalyticsTracker;
import app.captions.CaptionsController;
import app.cues.CueSource;
import app.hub.ListenerHub;
import app.locale.LocaleInfo;
import app.media2.AdConfigUtils;
import app.network.NetworkBridge;
import app.permissions.PermissionChecker;
import app.pip.PipController;
import app.pipeline.PipelineState;
import app.playback.AnalyticsBinder;
import app.playback2.ViewabilityTracker;
import app.player.ItemHolder;
import app.player.PlayerContext;
import app.player.PlayerController;
import app.player2.AdStateListener;
import app.player2.PlaybackController;
import app.player2.PlayerConfig;
import app.player2.PlayerScriptCommands;
import app.playersetup.FullscreenHandlerHolder;
import app.playersetup.FullscreenSetupTask;
import app.related.FeedEventLogger;
import app.related.RelatedFeedController;
import app.util.ListenerRegistry;
import app.visibility.VisibilityTracker;
import cast.CastManager;
import gateway.ClientGateway;
import holders.FullscreenState;
import ima.bridge.ImaJsBridge;
import ima.bridge.WebViewTracker;
import json.AdJsonMapper;
import json.ConfigSerializer;
import json.RequestJsonMapper;
import json.StreamRequestJsonMapper;
import logging.PlayerLogger;
import metrics.AppInfo;
import player.events.PlayerWebBridge;
import player.events.PlaylistJsBridge;
import ui.controls.CastingManager;
import ui.controls.ControlsMediator;
import ui.controls.ControlsVisibilityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;

import app.bridge.AdCommandMapper;
import app.audio.AudioTrackRepository;
import app.bridge.FullscreenCommandMapper;
import app.bridge.HandlerRegistry;
import app.bridge.LoadCommandMapper;
import app.bridge.MetadataCommandMapper;
import app.bridge.ModuleBundle;
import app.bridge.PlaybackCommandMapper;
import app.bridge.PlaylistCommandMapper;
import app.bridge.PlayerStateCommandMapper;
import app.bridge.QualityCommandMapper;
import app.bridge.SeekCommandMapper;
import app.bridge.UiCommandMapper;
import app.bridge.ViewableCommandMapper;
import app.bridge.VolumeCommandMapper;
import app.bridge2.DefaultEventBridge;
import app.bridge2.LoggingEventBridge;
import app.bridge2.PlayerEventBridge;
import app.bridge2.PlaylistEventBridge;
import app.bridge2.ScriptSource;
import app.captions.CaptionsRepository;
import app.components.LoadControlProvider;
import app.config.ViewHost;
import app.events.AdEvent2;
import app.media2.MediaUtils;
import app.events.ControlsEvent;
import app.events.FullscreenEvent;
import app.events.OpenCloseEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.events.SetupEvent;
import app.events.ViewableEvent;
import app.events.VolumeEvent;
import app.core.AppComponent;
import app.license.Edition;
import app.licensing.LicenseInfo;
import app.metrics.AnalyticsSession;
import app.metrics.MetricsCollector;
import app.playback.ListenerSet;
import app.playback.PlayerHolder;
import app.player3.ExoPlayerWrapper;
import app.player3.JsPlayerBridge;
import app.player3.LifecycleBinder;
import app.playersetup.PlayerFactory;
import app.queue.Annotation;
import app.playersetup.WebViewScrollTask;
import app.playersetup.WebViewSettingsTask;
import client.ClientHost;
import errors.ErrorInfo;
import event.dispatch.ActionEventDispatcher;
import event.dispatch.AdEventDispatcher;
import event.dispatch.AdPodDispatcher;
import event.dispatch.BaseDispatcher;
import event.dispatch.ConfigDispatcher;
import event.dispatch.CueDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.DrmDispatcher;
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
import json.TextTrackJsonMapper;
import player.events.JsEventTrigger;
import player.events.PlayerStateTracker;
import player.events.ScriptExecutor;

/**
 * The player's view. Built from a layout, it builds the player: the web view that runs the web
 * player, two sets of event dispatchers, the bridges that carry the page's events to them, and the
 * state the native side keeps.
 */
public class JWPlayerView extends FrameLayout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LifecycleEventDispatcher lifecycleEventDispatcher;
    public final WebView webView;
    public final ModuleBundle fullScreenModules;
    public final ModuleBundle interactiveModules;
    public final ArrayList<ClientHost.Listener> playerListeners = new ArrayList<>();
    public final HandlerRegistry handlerRegistry;
    public final PlayerStateTracker stateTracker;
    /**
     * The scripts the native side sends the page, waiting for the page's ready event.
     */
    public final Annotation scriptQueue;
    public final ScriptExecutor scripts;
    public final DrmDispatcher drmDispatcher;
    public final ExoPlayerWrapper provider;
    public final AnalyticsSession analyticsSession;
    public final JsPlayerBridge providerBridge;
    public final PlayerWebBridge webBridge;
    /**
     * The public player object (app.player.PlayerController).
     */
    public ClientHost player;

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lifecycleEventDispatcher = new LifecycleEventDispatcher(
                context instanceof LifecycleOwner ? ((LifecycleOwner) context).getLifecycle() : null);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        handler.post(new WebViewSettingsTask(webView, 1));
        handler.post(new WebViewSettingsTask(webView, 0));
        handler.post(new WebViewScrollTask(webView, 0));
        handler.post(new WebViewScrollTask(webView, 2));
        handler.post(new WebViewScrollTask(webView, 3));
        handler.post(new WebViewScrollTask(webView, 4));
        fullScreenModules = newModules();
        interactiveModules = newModules();
        ModuleBundle a = fullScreenModules;
        ModuleBundle b = interactiveModules;
        LoggingEventBridge playbackBridge = new LoggingEventBridge(handler, handler, webView, "PlaybackBridge",
                new PlayerStateCommandMapper(), pair(a.network, b.network), new ErrorInfo());
        DefaultEventBridge metadataBridge = new DefaultEventBridge(handler, handler, webView, "MetadataBridge",
                new MetadataCommandMapper(), pair(a.captions, b.captions));
        PlaylistEventBridge qualityBridge = new PlaylistEventBridge(handler, handler, webView, "QualityBridge",
                new QualityCommandMapper(), pair(a.tracks, b.tracks));
        // Hook: the audio-track, buffer, caption, related-queue and cast bridges wait for their
        // mappers (the related queue's QueueCommandMapper compiles); the registry takes null.
        handlerRegistry = new HandlerRegistry(new PlayerEventBridge<>(handler, handler, webView, "AdBridge", AdEvent2.class,
                        new AdCommandMapper(), pair(a.analytics, b.analytics)),
                new PlayerEventBridge<>(handler, handler, webView, "PlaylistBridge", PlaylistEvent.class,
                        new PlaylistCommandMapper(MediaUtils.createAdAnalytics()), pair(a.buffering, b.buffering)),
                playbackBridge, null, null, null,
                new PlayerEventBridge<>(handler, handler, webView, "ControlsBridge", ControlsEvent.class,
                        new UiCommandMapper(), pair(a.gestures, b.gestures)),
                metadataBridge, qualityBridge, null,
                new PlayerEventBridge<>(handler, handler, webView, "OpenCloseBridge", OpenCloseEvent.class,
                        new PlaybackCommandMapper(), pair(a.storage, b.storage)),
                new PlayerEventBridge<>(handler, handler, webView, "SeekBridge", SeekEvent.class,
                        new SeekCommandMapper(), pair(a.session, b.session)),
                new PlayerEventBridge<>(handler, handler, webView, "ViewableBridge", ViewableEvent.class,
                        new ViewableCommandMapper(), pair(a.metrics, b.metrics)),
                new PlayerEventBridge<>(handler, handler, webView, "VolumeBridge", VolumeEvent.class,
                        new VolumeCommandMapper(), pair(a.scheduler, b.scheduler)),
                new PlayerEventBridge<>(handler, handler, webView, "SetupBridge", SetupEvent.class,
                        new LoadCommandMapper(), pair(a.clock, b.clock)),
                new PlayerEventBridge<>(handler, handler, webView, "FullscreenBridge", FullscreenEvent.class,
                        new FullscreenCommandMapper(), pair(a.renderer, b.renderer)),
                null, playerListeners);
        stateTracker = new PlayerStateTracker(a.network, a.analytics, a.drm, a.engine, a.fetcher, a.buffering,
                a.tracks, a.session, a.scheduler, a.gestures, a.renderer, a.clock, a.decoder,
                new ViewHost.Builder().build());
        // The native side's scripts go to the page; until the page's ready event, which the licence
        // holds back, the blocking ones wait in its queue.
        scripts = new ScriptExecutor(context, webView);
        scriptQueue = scripts.queue;
        // No licence key is given, so none can be read: the edition of an unreadable key.
        scripts.setLicenseInfo(new LicenseInfo(Edition.INVALID));
        // The page's listeners for the events of each registered bridge
        for (ScriptSource source : handlerRegistry.listeners) {
            scripts.evaluate(source.buildScript(), true, false);
        }
        drmDispatcher = new DrmDispatcher(handler);
        // The player's diagnostics go to the page
        analyticsSession = new AnalyticsSession(new MetricsCollector(new diagnostics.Annotation()));
        analyticsSession.setWebView(webView);
        // The page hears the device's observations and the analytics events through the network
        // bridge, which is the event trigger's script host.
        NetworkBridge networkBridge = new NetworkBridge(scripts);
        JsEventTrigger trigger = new JsEventTrigger(scripts, networkBridge);
        AudioTrackRepository trackListener = new AudioTrackRepository(trigger);
        PlayerHolder playerHolder = new PlayerHolder();
        playerListeners.add(playerHolder);
        ListenerSet playlistListeners = new ListenerSet(0);
        CaptionsRepository captions = new CaptionsRepository(new TextTrackJsonMapper(), scripts, "setCurrentCaptions");
        // The native provider that the page drives through its bridge
        provider = PlayerFactory.createPlayer(lifecycleEventDispatcher, handler, context, this,
                new LoadControlProvider(), new modules.Annotation(a, b, handlerRegistry), stateTracker,
                playerHolder, analyticsSession, playlistListeners, false, playerListeners, trackListener,
                new LifecycleBinder(a.clock), drmDispatcher, captions,
                new AppComponent(context.getApplicationContext()));
        providerBridge = new JsPlayerBridge(handler, provider, 0, webView);
        // The page bridge, the commands to the page and the controls over the web view
        RelatedFeedController relatedFeed = new RelatedFeedController(context, a.network, a.buffering,
                playbackBridge, new FeedEventLogger(networkBridge), new FullscreenHandlerHolder());
        PlaybackController playback = new PlaybackController(scripts, stateTracker, null, relatedFeed);
        PlayerScriptCommands scriptCommands = new PlayerScriptCommands(scripts);
        ControlsContainerView controls = new ControlsContainerView(context, null);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        VisibilityTracker fullscreen = new VisibilityTracker(handler);
        webBridge = new PlayerWebBridge(context, lifecycleEventDispatcher, handler, webView, this,
                new ViewHost.Builder().build(), playbackBridge, a.network, a.buffering, a.session, a.metrics,
                a.clock, a.decoder, a.renderer, b.renderer, stateTracker, fullscreen, new ItemHolder(),
                deviceInfo(context), new CueSource(), networkBridge, analyticsSession,
                new LocaleInfo(Locale.getDefault()), new PermissionChecker(context), scripts, trigger, trackListener,
                new CastManager(), new ConfigSerializer(MediaUtils.createAdAnalytics(), MediaUtils.createMetricsCollector()),
                new ListenerHub(), controls, relatedFeed, null, new app.provider.PlayerHolder(provider), provider,
                playback, new AdConfigUtils());
        // Picture-in-picture is the activity's: without it the background pass always pauses the
        // page and the playback.
        if (context instanceof Activity) {
            webBridge.pipController = new PipController((Activity) context);
        }
        LifecycleOwner owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
        // The page's DAI and IMA plugins reach the native side through their bridges.
        new DaiWebBridge(this, webView, handler, context, lifecycleEventDispatcher, webBridge, playback, scripts,
                new DaiConfig(), a.network, a.buffering, a.session, new ItemHolder(), provider.controller,
                new StreamRequestJsonMapper(), a.clock, scriptCommands, owner);
        new ImaJsBridge(context, lifecycleEventDispatcher, webView, handler, scripts, this, controls,
                new WebViewTracker(this, 0), provider.controller, webBridge, stateTracker, a.metrics, a.analytics,
                new RequestJsonMapper(), new AdJsonMapper(), new ImaConfig(), new CastManager(),
                ImaSdkFactory.getInstance(), provider.sessionTracker, scriptCommands);
        ControlsVisibilityManager visibility = new ControlsVisibilityManager(lifecycleEventDispatcher, handler,
                a.network, a.buffering, a.analytics, a.decoder,
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE));
        CaptionsRepository itemSelection = new CaptionsRepository(new TextTrackJsonMapper(), scripts, "playlistItem");
        CastingManager castingManager = new CastingManager(context, handler, webBridge.playbackState.config, a,
                drmDispatcher, visibility, stateTracker, webBridge, playback, scriptCommands, relatedFeed,
                itemSelection, captions, new PlayerContext(stateTracker, scripts), MediaRouter.getInstance(context),
                CastContext.getSharedInstance(context).getSessionManager(), new CastManager());
        ControlsMediator mediator = new ControlsMediator(controls, handler, castingManager, owner);
        controls.attachRegistry(mediator.controlsMapper);
        // The public player object
        player = new PlayerController(lifecycleEventDispatcher, handler, this, webView, webBridge,
                new PlayerConfig(context, webView, new ClientGateway(), new CastManager(), new PlayerLogger(),
                        new CastManager(), new CastManager(), new MediaUtils(), new RequestJsonMapper()),
                stateTracker, new AnalyticsTracker(), new CaptionsController(), playlistListeners,
                new PlaylistJsBridge(handler, webView, trigger, MediaUtils.createAdAnalytics()), playerHolder,
                new LoadControlProvider(), new ItemHolder(), analyticsSession,
                new ViewabilityTracker(lifecycleEventDispatcher, this, scriptCommands, a.clock, a.analytics),
                playbackBridge, a.metrics, a.network, a.analytics, a.drm, a.engine, a.fetcher, a.gestures, a.captions,
                a.buffering, a.tracks, a.cache, a.storage, a.session, b.metrics, a.scheduler, a.clock, a.renderer,
                a.decoder, castingManager, visibility, mediator, new PipelineState(stateTracker),
                new AnalyticsBinder(new ListenerRegistry()), captions, scriptCommands,
                new AdStateListener(context, playback, scriptCommands, a.analytics, a.buffering, a.clock, stateTracker),
                scriptCommands, trackListener, captions, new ImaConfig(), itemSelection, playback);
        // The default fullscreen handler, then each part that waits for the player is told it
        FullscreenState fullscreenState = new FullscreenState();
        handler.post(new FullscreenSetupTask(fullscreenState, this, context, handler, owner, playerListeners, player));
        handler.post(() -> fullscreen.callback = fullscreenState.fullscreenHandler);
    }

    /**
     * What the page's setup tells of the app and the device.
     */
    private static AppInfo deviceInfo(Context context) {
        AccessibilityManager accessibility = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        CaptioningManager captioning = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        return new AppInfo(String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())),
                context.getPackageName(), Build.VERSION.RELEASE, "android",
                accessibility != null && accessibility.isTouchExplorationEnabled(),
                captioning != null && captioning.isEnabled(), true);
    }

    public ClientHost getPlayer() {
        return player;
    }

    private ModuleBundle newModules() {
        Handler h = handler;
        AdEventDispatcher ads = new AdEventDispatcher(h);
        ActionEventDispatcher playlist = new ActionEventDispatcher(h);
        // The filtered dispatchers hold back their events during an ad break, as these two report.
        return new ModuleBundle(ads, playlist, new DiagnosticDispatcher(h, playlist, ads),
                new AdPodDispatcher(h), new CueDispatcher(h), new PlaybackDispatcher(h), new TrackDispatcher(h),
                new StateEventDispatcher(h, playlist, ads), new NavigationDispatcher(h), new SelectionDispatcher(h),
                new ModeEventDispatcher(h), new LayoutDispatcher(h, playlist, ads), new FlagDispatcher(h),
                new SyncDispatcher(h), new SessionDispatcher(h), new ConfigDispatcher(h), new VolumeDispatcher(h));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Enum<T> & app.events.EventType> BaseDispatcher<T>[] pair(BaseDispatcher<T> first, BaseDispatcher<T> second) {
        return new BaseDispatcher[]{first, second};
    }
}
