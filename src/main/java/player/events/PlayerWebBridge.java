/*
 * Connects a native JW Player view to the web player running in a WebView, turning Android
 * lifecycle, network, cast and setup events into JavaScript calls and native events. The
 * constructor registers the bridge with the lifecycle dispatcher, the event buses and the listener
 * hub, and runs setupPlayer at once when the options carry a playlist. setupPlayer resets the
 * shared player state, builds the setup script and hands it to ScriptExecutor after marking the
 * executor not ready. onRateEvent marks it ready again and flushes the scripts queued in the
 * meantime. handleBackground and onResume share the paused flag and playState, so a pause saves
 * the state that the next resume restores.
 */
package player.events;

import event.dispatch.ActionEventDispatcher;
import event.dispatch.BaseDispatcher;
import event.dispatch.ConfigDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.FlagDispatcher;
import event.dispatch.LayoutDispatcher;
import event.dispatch.SessionDispatcher;
import event.dispatch.VolumeDispatcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lifecycle.LifecycleDestroyListener;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.LifecycleObserverA;
import app.lifecycle.LifecycleObserverB;

import app.ads.event.BufferEvent;
import app.ads.event.FlagEvent;
import app.ads.event.LockEvent;
import app.ads.event.RateEvent;

import visitors.FlagEventListener;
import visitors.RateEventListener;

import app.bridge2.LoggingEventBridge;
import app.events.CastEvent;
import app.events.FullscreenEvent;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SetupEvent;
import app.ads.AdMedia;
import app.ads.AdPod;
import app.ads.AdPodInfo2;
import app.metrics.AnalyticsSession;
import app.metrics.OrientationTracker;
import app.model.MediaTagInfo;
import metrics.AppInfo;
import app.model2.EventBatch;
import app.model2.SessionParcel;
import app.media2.AdConfigUtils;
import app.media2.MediaUtils;
import app.media2.ModuleType;
import app.player.ItemHolder;
import app.player.PlayerController;
import app.player2.AdEventListener;
import app.player2.PlaybackController;
import app.player3.ExoPlayerWrapper;
import app.related.RelatedFeedController;
import ads.schedule.BaseSchedule;
import app.config.RelatedConfig;
import app.config.ViewHost;
import app.setup.SetupPayload;
import app.scope.ClientScope;
import app.binding.LifecycleActionBinder;
import app.license.Capability;
import app.license.LicenseChecker;
import app.queue.Annotation;
import json.ConfigSerializer;
import app.provider.PlayerHolder;
import app.provider.PlayerProvider;
import app.network.NetworkBridge;
import playlist.PlaylistItem;
import app.cues.CueSource;
import app.visibility.VisibilityTracker;
import app.audio.AudioTrackRepository;
import app.pip.PipController;
import app.locale.LocaleInfo;
import app.permissions.PermissionChecker;
import cast.CastManager;
import app.hub.ListenerHub;
import app.hub.MediaStateListener;

public final class PlayerWebBridge implements LifecycleObserver, LifecycleObserverA, LifecycleDestroyListener,
        LifecycleObserverB, FlagEventListener, RateEventListener, MediaStateListener, PlayerEventSink {


    public final Context context;
    public final LifecycleEventDispatcher lifecycleDispatcher;
    /**
     * The lifecycle runnables and the destroy task are posted through this handler.
     */
    public final Handler mainHandler;
    public final WebView webView;
    public final JWPlayerView playerView;
    public final DiagnosticDispatcher eventDispatcher;
    public final SessionDispatcher eventBus;
    /**
     * This dispatcher and adEvents both receive the fullscreen LockEvent in setFullscreen.
     */
    public final ConfigDispatcher playerEvents;
    public final ConfigDispatcher adEvents;
    /**
     * setupPlayer resets this shared state, and handleBackground copies its state into playState.
     */
    public final PlayerStateTracker playbackState;
    public final VisibilityTracker visibilityTracker;
    public final AppInfo deviceInfo;
    public final NetworkBridge networkQuality;
    /**
     * This may be null, so onRateEvent checks it before stopping the timer.
     */
    public AnalyticsSession analytics;
    public final LocaleInfo localeInfo;
    public final PermissionChecker analyticsConfig;
    /**
     * setupPlayer clears its ready flag and onRateEvent sets it. While the flag is false, scripts
     * sent with block true wait in its queue.
     */
    public final ScriptExecutor scriptExecutor;
    /**
     * setFullscreen and setCues reach the script host through this holder.
     */
    public final JsEventTrigger webViewHolder;
    public final ConfigSerializer configSerializer;
    public ListenerHub listenerHub;
    public ControlsContainerView controlsView;
    public RelatedFeedController relatedController;

    public com.jwplayer.b.CastModule castModule;
    public final AdEventListener uiControls;
    /**
     * This may be null, and handleBackground then treats the app as outside picture-in-picture.
     */
    public PipController pipController;
    /**
     * The first onRateEvent creates it, and later calls reuse it.
     */
    public OrientationTracker adsHelper;

    /**
     * handleBackground sets this flag and onResume clears it. onFlagEvent acts only while it is
     * true.
     */
    public boolean paused= false;
    /**
     * This is the player state saved by handleBackground. onResume calls play() only when it is 3,
     * then resets it to 1.
     */
    public int playState = 1;

    public final PlayerProvider playerProvider;

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public PlayerWebBridge(Context context, LifecycleEventDispatcher lifecycleDispatcher, Handler mainHandler, WebView webView, JWPlayerView playerView, ViewHost options, LoggingEventBridge loggingEventBridge, DiagnosticDispatcher eventDispatcher, ActionEventDispatcher actionEventDispatcher, LayoutDispatcher layoutDispatcher, FlagDispatcher flagDispatcher, SessionDispatcher eventBus, VolumeDispatcher playbackEvents, ConfigDispatcher playerEvents, ConfigDispatcher adEvents, PlayerStateTracker playbackState, VisibilityTracker visibilityTracker, ItemHolder itemHolder, AppInfo deviceInfo, CueSource cueSource, NetworkBridge networkQuality, AnalyticsSession analytics, LocaleInfo localeInfo, PermissionChecker analyticsConfig, ScriptExecutor scriptExecutor, JsEventTrigger webViewHolder, AudioTrackRepository searchService, CastManager castManager, ConfigSerializer configSerializer, ListenerHub listenerHub, ControlsContainerView controlsView, RelatedFeedController relatedController, com.jwplayer.b.CastModule castModule, PlayerProvider playerProvider, ExoPlayerWrapper controller, AdEventListener controls, AdConfigUtils adHelper) {
        this.context = context;
        this.lifecycleDispatcher = lifecycleDispatcher;
        this.mainHandler = mainHandler;
        this.webView = webView;
        this.playerView = playerView;
        this.eventDispatcher = eventDispatcher;
        this.eventBus = eventBus;
        this.playerEvents = playerEvents;
        this.adEvents = adEvents;
        this.playbackState = playbackState;
        this.visibilityTracker = visibilityTracker;
        this.deviceInfo = deviceInfo;
        this.networkQuality = networkQuality;
        this.analytics = analytics;
        this.localeInfo = localeInfo;
        this.analyticsConfig = analyticsConfig;
        this.scriptExecutor = scriptExecutor;
        this.webViewHolder = webViewHolder;
        this.configSerializer = configSerializer;
        this.listenerHub = listenerHub;
        this.controlsView = controlsView;
        this.relatedController = relatedController;
        this.playerProvider = playerProvider;
        this.castModule = castModule;
        this.uiControls = controls;
        // Pause and stop both lead to handleBackground, resume leads to onResume and destroy leads
        // to onDestroy.
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_STOP, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        playbackEvents.addListener(CastEvent.CAST, this);
        eventBus.addListener(SetupEvent.READY, this);
        // The bridge is added to the hub here and removed again in onDestroy.
        this.listenerHub.listeners.add(this);
        // The binder instance is not stored in any field.
        new LifecycleActionBinder(lifecycleDispatcher, actionEventDispatcher);
        // Without playlist items no setup runs here, and the player waits for a later setupPlayer
        // call.
        if (options.playlistItems != null) {
            setupPlayer(options);
        }
    }

    @Override
    public final void onResume() {
        if (this.webView != null) {
            // The LifecycleRunnable with code 1 is posted to the main handler, and only when a
            // WebView exists.
            mainHandler.post(new LifecycleRunnable(this,1));
        }
        // Only a resume that follows handleBackground can restart playback, and only if the saved
        // state was 3. For example, a state of 4 saved at pause leaves the player paused.
        if (this.paused) {
            int savedState = this.playState;
            if (savedState == 3) {
                ((PlaybackController) this.uiControls).play();
            }
        }
        // Both are reset so that a later resume, without a new background pass, does not call
        // play() again.
        paused = false;
        this.playState = 1;
    }

    @Override
    public final void onPause() {
        handleBackground();
    }

    @Override
    public final void onFlagEvent(FlagEvent event) {
        // While backgrounded, a flag event with enabled false repeats handleBackground. That saves
        // the state again when outside picture-in-picture and pauses once more.
        if(this.paused && !event.enabled)
            handleBackground();
    }

    @Override
    public final void onStop() {
        handleBackground();
    }

    @Override
    public final void onBuffer() {
        // The buffer callback is forwarded as a BUFFER event built with the current player and the
        // values 1 and 1.
        this.eventDispatcher.postEvent(PlaybackEvent.BUFFER, new BufferEvent(this.playerView.getPlayer(), 1, 1));
    }

    @Override
    public final void onRateEvent(RateEvent event) {
        // Ready is set before the flush, so from here on scripts sent with block true run instead
        // of being queued.
        scriptExecutor.ready= true;
        controlsView.setVisibility(View.VISIBLE);
        // Flush the scripts queued before the web player was ready
        Annotation obscructionService = scriptExecutor.queue;
        for (SourceGroup group : (List<SourceGroup>) obscructionService.pending) {
            ((JsEvaluator) obscructionService.client).evaluate(group.name, group.preload, true, group.sources);
        }
        ((List) obscructionService.pending).clear();
        // Rotation is read from an Activity, so orientation is reported only when the context is
        // one.
        if (this.context instanceof Activity) {
            this.networkQuality.setOrientation(MediaUtils.toPortraitFlag(MediaUtils.getDeviceRotation((Activity) this.context)));
        }
        if (this.adsHelper == null) {
            this.adsHelper = new OrientationTracker(this.context, this.lifecycleDispatcher, this.networkQuality);
        }
        // The string "connectivity" equals Context.CONNECTIVITY_SERVICE. getActiveNetworkInfo
        // returns null when no network is active, which gives type 0.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // 0 = no network, 1 = other, 2 = mobile, 3 = wifi
        int type;
        if (activeNetwork == null) {
            type = 0;
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            type = 3;
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE
                || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE_DUN
                || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI) {
            type = 2;
        } else {
            type = 1;
        }
        // The local code is remapped before it is reported: other gives 0, mobile gives 3, no
        // network gives 1 and Wi-Fi gives 2. For example, Wi-Fi sets type 3, fails the first three
        // tests and reaches setNetworkType(2).
        if (type == 1) {
            this.networkQuality.setNetworkType(0);
        } else if (type == 2) {
            this.networkQuality.setNetworkType(3);
        } else if (type != 3) {
            this.networkQuality.setNetworkType(1);
        } else {
            this.networkQuality.setNetworkType(2);
        }
        // The "se" timer is stopped only when an analytics session exists.
        if (this.analytics != null) {
            this.analytics.collector.stopTimer("se");
        }
    }

    @Override
    public final void onDestroy() {
        // The hub listener is always removed; posting to the main handler needs a WebView.
        this.listenerHub.listeners.remove(this);
        if (this.webView != null) {
            // The task is built with code 17 and runs later on the main handler, after the
            // listener has already been removed.
            this.mainHandler.post(new androidx.activity.PlayerStopOrUpdateTask(this, 17));
        }
    }

    public final void setupPlayer(ViewHost config) {
        // Rebuilds the config and derives the licence capabilities the setup needs. It then resets
        // the player and related-feed state, adapts the ad schedule to the IMA module and sends
        // playerInstance.setup(...) to the web player, deferred until licence info exists.
        ViewHost.Builder builder = new ViewHost.Builder(config);
        com.jwplayer.b.CastModule castModule = this.castModule;
        // The cast config is copied in only when a cast module exists and its isCasting() returns true.
        if ((castModule != null) && castModule.isCasting()) {
            builder.castConfig = this.castModule.controller.getCastConfig();
        }
        config = builder.build();
        HashMap licenseCache = LicenseChecker.capabilityMap;
        Capability drmEnabled = Capability.IMA_DAI;
        boolean imaDai = false;
        LinkedList<Capability> drmFeatures = new LinkedList<>();
        // ADS is needed when there is a schedule or, failing that, when any playlist item has its
        // own adConfig. The loop stops at the first match.
        boolean adsEnabled = config.schedule != null;
        if (!adsEnabled) {
            List<PlaylistItem> playlist = config.playlistItems;
            if (playlist != null) {
                for (PlaylistItem playlistItem : playlist) {
                    if (playlistItem.adConfig != null) {
                        adsEnabled = true;
                        break;
                    }
                }
            }
        }
        if (adsEnabled) {
            drmFeatures.add(Capability.ADS);
        }
        // DRM is needed when at least one item has a drmCallback, and the search stops at the
        // first one found.
        boolean drmFeatures2 = false;
        List<PlaylistItem> playlistItems = config.playlistItems;
        if (playlistItems != null) {
            for (PlaylistItem playlistItem : playlistItems) {
                if (playlistItem.drmCallback != null) {
                    drmFeatures2 = true;
                    break;
                }
            }
        }
        if (drmFeatures2) {
            drmFeatures.add(Capability.DRM);
        }
        // IMA_DAI is added at most once: directly for an AdMedia schedule, otherwise for the first
        // item with an imaConfig. For example, a non-AdMedia schedule with two imaConfig items
        // yields IMA_DAI once.
        if ((config.schedule != null) && (config.schedule instanceof AdMedia)) {
            drmFeatures.add(drmEnabled);
            imaDai = true;
        }
        if (!imaDai) {
            List<PlaylistItem> playlistItems2 = config.playlistItems;
            if (playlistItems2 != null) {
                for (PlaylistItem playlistItem : playlistItems2) {
                    if (playlistItem.imaConfig != null) {
                        drmFeatures.add(drmEnabled);
                        break;
                    }
                }
            }
        }
        // These capabilities travel with the setup script. ScriptExecutor drops the script if any
        // of them is not enabled for the licence edition.
        Capability[] drmFeat = drmFeatures.toArray(new Capability[drmFeatures.size()]);
        // Clearing ready makes later scripts sent with block true wait until onRateEvent flushes
        // them. The setup script itself is sent with block false, so it is not held back.
        this.scriptExecutor.ready = false;
        this.playbackState.config = config;
        ExoPlayerWrapper playerController= (ExoPlayerWrapper) ((PlayerHolder) this.playerProvider).player;
        // The underlying player is reset and its start position zeroed, so the new setup starts
        // from the beginning.
        playerController.resetPlayer(true);
        playerController.startPosition = 0L;


        PlayerStateTracker playerStateHolder= this.playbackState;
        // The shared state is reset to the new config's playlist, its first item, its muted flag,
        // normal rate, no captions and zero positions.
        playerStateHolder.state = 1;
        playerStateHolder.playlist= playerStateHolder.config.playlistItems;
        playerStateHolder.playlistIndex= 0;
        if (playerStateHolder.playlist != null && playerStateHolder.playlist.size() > playerStateHolder.playlistIndex) {
            PlaylistItem playlistItem = playerStateHolder.playlist.get(playerStateHolder.playlistIndex);
        }
        // Setup stops with a NullPointerException when the config has no player id.
        Objects.requireNonNull(playerStateHolder.config.playerId);
        playerStateHolder.muted = playerStateHolder.config.isMuted();
        playerStateHolder.playbackRate = 1.0d;
        playerStateHolder.captionTracks = null;
        playerStateHolder.position = 0.0d;
        playerStateHolder.duration= 0.0d;
        playerStateHolder.bufferPosition= 0.0d;
        playerStateHolder.previousPosition = 0.0d;
        playerStateHolder.currentQuality = 0;


        RelatedFeedController relatedFeedHelper= this.relatedController;
        // The related config is cleared first, so a config without related settings leaves the
        // feed inactive.
        relatedFeedHelper.relatedConfig= null;
        RelatedConfig relatedConfig = config.relatedConfig;
        if ((relatedConfig!= null)) {
            ((NetworkBridge) relatedFeedHelper.eventLogger.analyticsSink).scriptExecutor.evaluate("playerInstance.trigger('relatedReady', {});", true, true);
            relatedFeedHelper.relatedConfig= relatedConfig;
            relatedFeedHelper.fallbackUrl = relatedConfig.url;
            relatedFeedHelper.fileUrl = relatedConfig.url;
            BaseDispatcher eventDispatcher= relatedFeedHelper.eventBus;
            // Each listener is removed before it is added, so a repeated setup re-registers it
            // rather than adding it on top of the earlier registration.
            eventDispatcher.removeListener(PlaybackEvent.ERROR, relatedFeedHelper);
            BaseDispatcher eventDispatcher2= relatedFeedHelper.playerEvents;
            eventDispatcher2.removeListener(PlaylistEvent.PLAYLIST_ITEM, relatedFeedHelper);
            BaseDispatcher eventDispatcher3= relatedFeedHelper.playerEvents;
            eventDispatcher3.removeListener(PlaylistEvent.PLAYLIST, relatedFeedHelper);
            relatedFeedHelper.eventBus.addListener(PlaybackEvent.ERROR, relatedFeedHelper);
            relatedFeedHelper.playerEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, relatedFeedHelper);
            relatedFeedHelper.playerEvents.addListener(PlaylistEvent.PLAYLIST, relatedFeedHelper);

            relatedFeedHelper.deferredLoad= false;
        }




        ModuleType imaModule= ModuleType.IMA;
        // Availability is cached in the ModuleType. The class lookup runs only while the flag is
        // false, and a positive result is stored for later calls. The chromecast check below
        // follows the same rule.
        boolean isDai= imaModule.available || ((imaModule.available= MediaUtils.isClassAvailable("com.jwplayer.modules.ImaModuleIndicator")));
        ModuleType castModuleType= ModuleType.CHROMECAST;
        boolean isCastModuleAvailable= castModuleType.available || ((castModuleType.available= MediaUtils.isClassAvailable("com.jwplayer.modules.ChromecastModuleIndicator")));
        // With the IMA module present, an EventBatch schedule is wrapped as an AdPod of its
        // entries, and a SessionParcel as an AdPodInfo2 with null podId and params. Other schedules
        // pass through unchanged.
        if (isDai) {
            // The schedule is read from the config already rebuilt with the cast settings, so each
            // wrap keeps those settings.
            BaseSchedule adSchedule = config.schedule;
            if (adSchedule instanceof EventBatch) {
                AdPod.Builder builder2 = new AdPod.Builder();
                builder2.ads = ((EventBatch) adSchedule).entries;
                builder2.params = null;
                ViewHost.Builder builder3 = new ViewHost.Builder(config);
                builder3.adSettings = new AdPod(builder2, (byte) 0);
                config= builder3.build();
            } else if (adSchedule instanceof SessionParcel) {
                AdPodInfo2.Builder builder4 = new AdPodInfo2.Builder();
                Objects.requireNonNull((SessionParcel) adSchedule);
                builder4.podId = null;
                builder4.params = null;
                ViewHost.Builder builder5 = new ViewHost.Builder(config);
                builder5.adSettings = new AdPodInfo2(builder4, (byte) 0);
                config= builder5.build();
            }
        }
        AppInfo device= this.deviceInfo;
        LocaleInfo getSystemLocale= this.localeInfo;
        PermissionChecker playerConfig= this.analyticsConfig;

        ConfigSerializer configParser = this.configSerializer;
        // This object becomes the top-level setup config that gets the language, intl, analytics
        // and plugins keys.
        JSONObject serializedConfig = configParser.serialize(config);
        JSONObject plugins = new JSONObject();
        String fullConfigStr;
        try {
            // A second serialization of the same config is shared by the daiPluginSdk and
            // imaPluginSdk entries.
            JSONObject jSONObject = configParser.serialize(config);
            plugins.put("internal", new JSONObject());
            plugins.put("related", new JSONObject());
            // The IMA plugin entries are added only when the IMA module is present, and casting
            // only when the chromecast module is.
            if (isDai) {
                plugins.put("daiPluginSdk", jSONObject);
                plugins.put("imaPluginSdk", jSONObject);
            }
            if (isCastModuleAvailable) {
                plugins.put("casting", new JSONObject());
            }
            Objects.requireNonNull(playerConfig);
            // The language is the default locale's BCP 47 tag, for example en-US.
            serializedConfig.put("language", Locale.getDefault().toLanguageTag());
            serializedConfig.put("intl", new ClientScope(3).format(getSystemLocale));
            JSONObject analyticsData = new JSONObject();
            try {
                analyticsData.put("applicationname", device.applicationName);
                analyticsData.put("bundleId", device.bundleId);
                analyticsData.put("iossdkversion", device.iosSdkVersion);
                analyticsData.put("deviceModel", Build.MODEL);
                analyticsData.put("sdkplatform", device.sdkPlatform);
                // These two booleans are sent as 1 or 0.
                analyticsData.put("texttospeech", device.textToSpeech ? 1 : 0);
                analyticsData.put("systemcaptions", device.systemCaptions ? 1 : 0);
                analyticsData.put("hardwareacceleration", device.hardwareAcceleration);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            serializedConfig.put("analytics", analyticsData);
            serializedConfig.put("plugins", plugins);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fullConfigStr = "playerInstance.setup(" + serializedConfig.toString() + ");";
        String setupScript = android.support.v4.media.EnumNames.concat(fullConfigStr, "vpaidAdSkipWorkaround.registerCallback();");
        // The SETUP event is posted before the script is run or deferred.
        eventBus.postEvent(SetupEvent.SETUP, new SetupPayload(this.playerView.getPlayer(), config));
        ScriptExecutor mainScriptExecutor = this.scriptExecutor;
        // Without licence info, the script is parked as the queue's single pending group,
        // replacing any earlier one, and setLicenseInfo runs it later. Otherwise it runs now with
        // block false, bypassing the readiness queue.
        if (mainScriptExecutor.licenseInfo == null) {
            mainScriptExecutor.queue.pendingGroup = new SourceGroup(setupScript, true, drmFeat);
        } else {
            mainScriptExecutor.evaluate(setupScript, true, false, drmFeat);
        }
    }

    public final void setFullscreen(boolean fullScreen) {
        VisibilityTracker tracker = visibilityTracker;
        // The tracker is notified only when it has a callback and the value changes, so repeated
        // calls with the same value post nothing.
        if ((tracker.callback != null) && (fullScreen != tracker.visible)) {
            tracker.visible = fullScreen;
            tracker.handler.post(new com.google.firebase.installations.FullscreenChangeTask(tracker, fullScreen,2));
        }
        // Fullscreen events reach both dispatchers only when the player state is 6.
        if (((PlayerController) this.playerView.getPlayer()).stateHolder.state == 6) {
            this.playerEvents.postEvent(FullscreenEvent.FULLSCREEN, new LockEvent(this.playerView.getPlayer(), fullScreen));
            this.adEvents.postEvent(FullscreenEvent.FULLSCREEN, new LockEvent(this.playerView.getPlayer(), fullScreen));
        }
        ((NetworkBridge) ((JsEventTrigger) this.webViewHolder).scriptHost).scriptExecutor.evaluate(String.format("playerInstance.set('%s', %s);", "fullscreen", fullScreen), true, true);
    }

    // Remembers the playback state and pauses the player unless picture-in-picture is active
    public final void handleBackground() {
        boolean pipSupported;
        // This flag lets onResume and onFlagEvent act on the state saved here.
        this.paused = true;
        int pipCheck = 1;
        boolean inPipMode = false;
        // The same picture-in-picture test appears three times. The app counts as outside
        // picture-in-picture when there is no controller or activity, the SDK is below 26,
        // picture-in-picture is unsupported, or the activity is not in that mode. inPipMode is
        // true in that outside case.
        if (this.pipController != null && this.pipController.activity != null) {
            PipController controller = this.pipController;
            if (controller.activity == null || Build.VERSION.SDK_INT < 26 || !controller.isPipSupported()) {
                pipCheck = 0;
            }
            if (pipCheck != 0) {
                inPipMode = !this.pipController.activity.isInPictureInPictureMode();
            } else {
                inPipMode = true;
            }
        } else {
            inPipMode = true;
        }
        // The playback state is saved only outside picture-in-picture, so onResume can later
        // restore it.
        if (inPipMode) {
            this.playState = this.playbackState.state;
        }
        // The LifecycleRunnable with code 0 is posted only when a WebView is present and the app
        // is outside picture-in-picture.
        if (this.webView != null) {
            PipController webViewPip = this.pipController;
            if (webViewPip != null) {
                int webViewPipCheck = 1;
                if (webViewPip.activity == null || Build.VERSION.SDK_INT < 26 || !webViewPip.isPipSupported()) {
                    webViewPipCheck = 0;
                }
                boolean outsidePip;
                if (webViewPipCheck != 0) {
                    outsidePip = !webViewPip.activity.isInPictureInPictureMode();
                } else {
                    outsidePip = true;
                }
                if (outsidePip) {
                    this.mainHandler.post(new LifecycleRunnable(this,0));
                }
            } else {
                this.mainHandler.post(new LifecycleRunnable(this,0));
            }
        }
        if (this.webView != null) {
            // The stored mute flag is removed from the web player's localStorage on every
            // background pass.
            this.webView.evaluateJavascript("localStorage.removeItem('jwplayer.mute');", null);
        }
        // Playback pauses only outside picture-in-picture, so a picture-in-picture window keeps
        // playing.
        PipController pausePip = this.pipController;
        if (pausePip != null) {
            int pausePipCheck = 1;
            if (pausePip.activity == null || Build.VERSION.SDK_INT < 26 || !pausePip.isPipSupported()) {
                pausePipCheck = 0;
            }
            if (pausePipCheck != 0) {
                pipSupported = !pausePip.activity.isInPictureInPictureMode();
            } else {
                pipSupported = true;
            }
            if (pipSupported) {
                ((PlaybackController) this.uiControls).pause();
            }
        } else {
            ((PlaybackController) this.uiControls).pause();
        }
    }

    public final void setCues(List<MediaTagInfo> cues) {
        // An empty list sends nothing to the web player.
        if (cues.isEmpty()) {
            return;
        }
        NetworkBridge jsBridge = (NetworkBridge) ((JsEventTrigger) this.webViewHolder).scriptHost;
        Objects.requireNonNull(jsBridge);
        JSONArray jSONArray = new JSONArray();
        for (MediaTagInfo mediaTagInfo : cues) {
            JSONObject jSONObject;
            // A null entry stays in the array as JSON null, which keeps array positions aligned
            // with the input list.
            if (mediaTagInfo == null) {
                jSONObject = null;
            } else {
                jSONObject = new JSONObject();
                try {
                    // begin uses put, while the other keys use putOpt, which leaves a key out when
                    // its value is null.
                    jSONObject.put("begin", mediaTagInfo.title);
                    jSONObject.putOpt("end", mediaTagInfo.subtitle);
                    jSONObject.putOpt("text", mediaTagInfo.language);
                    jSONObject.putOpt("cueType", mediaTagInfo.label);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jSONArray.put(jSONObject);
        }
        // The same array goes to the player as a literal argument and then to WebResultHandler as
        // a quoted string. Both calls use block true, so they wait in the queue while the player
        // is not ready.
        String str = "setCues(" + jSONArray.toString() + ");";
        jsBridge.scriptExecutor.evaluate(String.format("playerInstance.%s", str), true, true);
        // The cue JSON is passed as a properly escaped JavaScript string literal
        jsBridge.scriptExecutor.evaluate("WebResultHandler.getCues(" + JSONObject.quote(jSONArray.toString()) + ")", true, true);
    }

}
