package com.jwplayer.pub.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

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
        // The native provider that the page drives through its bridge. Hook: the event trigger's
        // script host is the network bridge (app.network), built with PlayerWebBridge.
        provider = PlayerFactory.createPlayer(lifecycleEventDispatcher, handler, context, this,
                new LoadControlProvider(), new modules.Annotation(a, b, handlerRegistry), stateTracker,
                new PlayerHolder(), analyticsSession,
                new ListenerSet(0), false, playerListeners,
                new AudioTrackRepository(new JsEventTrigger(scripts, null)), new LifecycleBinder(a.clock),
                drmDispatcher, new CaptionsRepository(new TextTrackJsonMapper(), scripts),
                new AppComponent(context.getApplicationContext()));
        providerBridge = new JsPlayerBridge(handler, provider, 0, webView);
        // Hook: the page's listener scripts, the licence, PlayerWebBridge, the public player object
        // (app.player.PlayerController), ViewabilityTracker and the fullscreen task are built here
        // once their classes compile (they wait for the control view models); each
        // listener in playerListeners is then told the player.
        // Hook, the controls (they compile with PlayerWebBridge, app.player2.PlaybackController and
        // ExoPlayerWrapper): a ControlsContainerView added over the web view; a
        // ControlsVisibilityManager(lifecycleEventDispatcher, handler, a.network, a.buffering,
        // a.analytics, a.decoder, accessibility manager); a CastingManager(context, handler, config,
        // a, the DRM dispatcher, that manager, stateTracker, the page bridge, the playback
        // controller, the script commands, the related feed, the item and caption selections, a
        // PlayerContext(stateTracker, script executor), MediaRouter.getInstance(context), the cast
        // SessionManager or null, the CastManager); a ControlsMediator(container, handler, that
        // CastingManager, the activity) whose registry the container binds:
        // container.attachRegistry(mediator.controlsMapper).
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
