/*
 * Exposes ad controls to JavaScript in a WebView and carries them out on the given handler. Every
 * @JavascriptInterface method except setCues wraps its arguments in a Runnable and posts it, so
 * work on the controller, session and player happens in post order on the handler's thread. The
 * public fields are the state those tasks share: AdRequestTask sets adSession, and AdTeardownTask
 * clears adsController and videoPlayer. The constructor posts the first task, code 10, with the
 * WebView.
 */
package ima.bridge;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.events.AdEvent2;
import app.events.ViewableEvent;
import app.model.MediaTagInfo;
import app.player2.PlayerScriptCommands;
import app.player3.LifecycleBinder;
import app.playback2.PlayerApi;
import event.dispatch.TypedDispatcher;
import ads.loader.AdLoaderConfig;
import json.AdJsonMapper;
import json.RequestJsonMapper;
import ads.ui.AdUiHost;
import player.events.JsEvaluator;
import player.events.PlayerEventSink;
import player.events.PlayerModel;
import cast.CastManager;
import admodel.AdItem;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;

public final class ImaJsBridge
{
    public WebVideoAdPlayer videoPlayer;
    public final JsEvaluator playerEvents;
    public LifecycleBinder playerRegistry;
    public PlayerScriptCommands scripts;

    public final AdJsonMapper vmapParser;
    public final Context context;
    public final LifecycleEventDispatcher lifecycle;
    public final ViewGroup container;
    public final AdUiHost adUiHost;
    public final Handler handler;
    public final WebViewTracker viewTracker;
    public final PlayerApi playerFactory;
    public final PlayerEventSink cueSink;
    public final PlayerModel playerState;
    public final TypedDispatcher<ViewableEvent> viewabilityEvents;
    public final TypedDispatcher<AdEvent2> adEventSource;
    public final ImaSdkFactory sdkFactory;
    public final RequestJsonMapper adRequests;
    public ImaSdkSettings sdkSettings;
    public AdsController adsController;
    public AdSession adSession;
    public AdErrorEvent.AdErrorListener errorListener;

    public ImaJsBridge(Context appContext, LifecycleEventDispatcher dispatcher, WebView webView, Handler mainHandler, JsEvaluator evaluator, ViewGroup adContainer, AdUiHost uiHost, WebViewTracker tracker, PlayerApi bridge, PlayerEventSink eventSink, PlayerModel model, TypedDispatcher<ViewableEvent> viewableEvents, TypedDispatcher<AdEvent2> adEvents, RequestJsonMapper requestMapper, AdJsonMapper adMapper, AdLoaderConfig loaderConfig, CastManager castManager, ImaSdkFactory factory, LifecycleBinder playerRegistry, PlayerScriptCommands scripts)
    {
        context = appContext;
        lifecycle = dispatcher;
        playerEvents = evaluator;
        container = adContainer;
        adUiHost = uiHost;
        viewTracker = tracker;
        playerFactory = bridge;
        cueSink = eventSink;
        playerState = model;
        viewabilityEvents = viewableEvents;
        adEventSource = adEvents;
        adRequests = requestMapper;
        vmapParser = adMapper;
        handler = mainHandler;
        sdkFactory = factory;
        this.playerRegistry = playerRegistry;
        this.scripts = scripts;

        // Posted rather than run here, so it runs on the handler's thread. The number 10 selects
        // the task's behaviour, as 9 and 11 do in playAd and requestVmap.
        mainHandler.post(new androidx.constraintlayout.motion.widget.RegisterBridgeOrQueueAdsTask(this, webView, 10));
        errorListener = new AdErrorLogger(this);
    }


    /**
     * Wraps each tag in an AdItem with an empty offset and hands the list to the controller.
     * Nothing happens without a controller, and an empty array still sends an empty list.
     * showLoading goes in the second loadAds argument, where AdRequestTask passes false and puts
     * its flag third.
     */
    public final void queueAds(String[] tags, boolean showLoading)
    {
        ArrayList<AdItem> loadAds = new ArrayList<>(tags.length);

        for (String tag : tags)
        {
            AdItem.AdItemBuilder builder = new AdItem.AdItemBuilder();
            builder.setTag(tag);
            builder.offset = "";
            loadAds.add(builder.build());
        }
        AdsController adsController2 = adsController;
        if (adsController2 != null)
        {
            adsController2.loadAds(loadAds, showLoading, true);
        }
    }

    @JavascriptInterface
    public final void destroy()
    {
        // Action 1 selects full teardown; only action 0 means skip.
        handler.post(new AdTeardownTask(this, 1));
    }

    @JavascriptInterface
    public final void init(String sdkUrl, String adBaseUrl)
    {
        // The number 4 selects the task's behaviour; both URLs are passed through unchanged.
        handler.post(new com.google.android.exoplayer2.drm.DaiRequestOrImaInitTask(this, sdkUrl, adBaseUrl, 4));
    }

    @JavascriptInterface
    public final void mute(boolean muted)
    {
        // VolumeTask action 1 mutes or unmutes the controller's player.
        handler.post(new VolumeTask(this, muted, 1));
    }

    @JavascriptInterface
    public final void pauseAd(boolean paused)
    {
        // VolumeTask action 0 passes the flag to the controller's pauseAd.
        handler.post(new VolumeTask(this, paused, 0));
    }

    @JavascriptInterface
    public final void playAd(final String[] v)
    {
        this.handler.post(new androidx.constraintlayout.motion.widget.RegisterBridgeOrQueueAdsTask(this, v, 9));
    }

    @JavascriptInterface
    public final void requestAds(String json, boolean showLoading)
    {
        // The JSON is parsed inside AdRequestTask on the handler thread, not on the JavaScript
        // caller's thread.
        handler.post(new AdRequestTask(this, json, showLoading));
    }

    @JavascriptInterface
    public final void requestVmap(String vmap)
    {
        handler.post(new androidx.constraintlayout.motion.widget.RegisterBridgeOrQueueAdsTask(this, vmap, 11));
    }

    @JavascriptInterface
    public final void setCues(float[] cues)
    {
        // Runs directly on the calling thread, unlike the other entry points. Each cue becomes a
        // MediaTagInfo whose first field is the float as text; for example, 12.5 gives "12.5".
        ArrayList<MediaTagInfo> list = new ArrayList<>(cues.length);
        for (float v : cues)
        {
            list.add(new MediaTagInfo(String.valueOf(v), null, "Advertisement", "ads"));
        }
        cueSink.setCues(list);
    }

    @JavascriptInterface
    public final void skipAd()
    {
        // The skip is a no-op if no controller or manager exists when the task runs.
        handler.post(new AdTeardownTask(this, 0));
    }
}
