/*
 * Exposes DAI ad control to the player's web page through JavaScript interface methods. Each
 * control call is posted to the handler as a task rather than run on the JavaScript thread, so
 * creation, pause, resume and teardown of the controller happen in posting order on the handler's
 * thread. The controller field is the shared state: InitTask creates it, ControllerTask releases
 * and clears it, and the cue point query reads it directly. Setup events replace the IMA settings
 * that the next init hands to a new controller.
 */
package app.ads2;

import event.dispatch.BaseDispatcher;
import event.dispatch.TypedDispatcher;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.events.SetupEvent;
import app.ads.AdMedia;
import app.ima.ImaSettingsHelper;
import app.components.ItemContainer;
import app.playback2.PlayerApi;
import app.player2.AdEventListener;
import app.player2.PlayerScriptCommands;
import app.serial.JsonParcelable;
import app.setup.SetupListener;
import app.setup.SetupPayload;
import ads.schedule.BaseSchedule;
import json.StreamRequestJsonMapper;
import player.events.JsEvaluator;
import player.events.PlayerEventSink;

import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DaiWebBridge implements SetupListener {
    /**
     * Null until an init task runs and again after a destroy task; each use here checks it for
     * null first.
     */
    public DaiAdsController controller;
    /**
     * Rebuilt on every setup event but read only when an init task creates a controller, so later
     * setups leave an existing controller unchanged.
     */
    public ImaSdkSettings sdkSettings;
    public final ViewGroup container;
    public final Handler handler;
    public final Context context;
    public final LifecycleEventDispatcher lifecycle;
    public final PlayerEventSink listener;
    public final AdEventListener playerEvents;
    public final JsEvaluator player;
    public final TypedDispatcher<PlaybackEvent> firstFrameBus;
    public final TypedDispatcher<PlaylistEvent> playlistBus;
    public final TypedDispatcher<SeekEvent> timeBus;
    public final ItemContainer adsHost;
    public final PlayerApi adsHandler;
    public final StreamRequestJsonMapper streamHandler;
    public final PlayerScriptCommands analyticsHandler;
    public final LifecycleOwner owner;

    public DaiWebBridge(ViewGroup viewGroup, WebView webView, Handler handler, Context context, LifecycleEventDispatcher lifecycle, PlayerEventSink listener, AdEventListener playerEvents, JsEvaluator player, DaiConfig config, TypedDispatcher<PlaybackEvent> firstFrameBus, TypedDispatcher<PlaylistEvent> playlistBus, TypedDispatcher<SeekEvent> timeBus, ItemContainer overlayProvider, PlayerApi listenerRegistry, StreamRequestJsonMapper streamRequestJsonMapper, TypedDispatcher<SetupEvent> setupDispatcher, PlayerScriptCommands playerScriptCommands, LifecycleOwner lifecycleOwner) {
        this.container = viewGroup;
        this.handler = handler;
        this.context = context;
        this.lifecycle = lifecycle;
        this.listener = listener;
        this.playerEvents = playerEvents;
        this.player = player;
        this.firstFrameBus = firstFrameBus;
        this.playlistBus = playlistBus;
        this.timeBus = timeBus;
        this.adsHost = overlayProvider;
        this.adsHandler = listenerRegistry;
        this.streamHandler = streamRequestJsonMapper;
        this.analyticsHandler = playerScriptCommands;
        this.owner = lifecycleOwner;
        ((BaseDispatcher) setupDispatcher).addListener(SetupEvent.SETUP, this);
        // The web view is handed only to this posted task; the bridge keeps no reference to it.
        handler.post(new androidx.core.content.res.BridgeSetupTask(this, webView, 12));
    }

    @JavascriptInterface
    public final void init() {
        // InitTask action 0 builds a new controller on the handler thread.
        this.handler.post(new InitTask(this, 0));
    }

    @JavascriptInterface
    public final void destroy() {
        // ControllerTask action 0 releases the controller and clears the field.
        this.handler.post(new ControllerTask(this, 0));
    }

    @JavascriptInterface
    public final void pauseAd(boolean manual) {
        // The manual flag is not passed on; InitTask action 1 pauses the controller.
        this.handler.post(new InitTask(this, 1));
    }

    @JavascriptInterface
    public final void resumeAd() {
        // Any nonzero ControllerTask action resumes the controller.
        this.handler.post(new ControllerTask(this, 1));
    }

    @JavascriptInterface
    public final void requestStream(String source, String url) {
        this.handler.post(new com.google.android.exoplayer2.drm.DaiRequestOrImaInitTask(this, source, url, 3));
    }

    /**
     * This runs directly on the JavaScript thread, not through handler.
     */
    @JavascriptInterface
    public final String getPreviousCuePointForStreamTime(int streamTime) {
        CuePoint previousCuePointForStreamTime;
        DaiAdsController controller = this.controller;
        // Returns an object with the start and end of the previous cue point only if that cue is
        // unplayed; no controller, no manager, no cue point or an already played cue gives an
        // empty string.
        if (controller != null && controller.streamManager != null && (previousCuePointForStreamTime = controller.streamManager.getPreviousCuePointForStreamTime(streamTime)) != null && !previousCuePointForStreamTime.isPlayed()) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("start", previousCuePointForStreamTime.getStartTime());
                jSONObject.put("end", previousCuePointForStreamTime.getEndTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jSONObject.toString();
        }
        return "";
    }

    @Override
    public final void onPlayerStateChanged(SetupPayload setupState) {
        // Cleared first, so a schedule of any other type leaves no settings and the next init lets
        // the controller build its own defaults.
        this.sdkSettings = null;
        BaseSchedule mediasched = setupState.config.schedule;
        if (mediasched instanceof AdMedia) {
            AdMedia admedia = (AdMedia) mediasched;
            // Settings come from the ad schedule's params through the shared IMA factory.
            this.sdkSettings = ImaSettingsHelper.createSettings(ImaSdkFactory.getInstance(), admedia.params);
        } else if (mediasched instanceof JsonParcelable) {
            Objects.requireNonNull((JsonParcelable) mediasched);
            this.sdkSettings = null;
        }
    }
}
