/*
 * Runs on the bridge's handler either to build a DAI controller from the bridge's shared state or
 * to pause the current one. Action 0 gathers the bridge's context, buses, container, settings and
 * handlers, creates a stream player and analytics, and stores a new controller on the bridge. The
 * controller's constructor creates the IMA loader and subscribes to events at once. Any other
 * action forwards a pause when a controller exists.
 */
package app.ads2;

import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.overlay.OverlayItem;
import app.playback2.PlayerApi;
import app.player.ItemHolder;
import app.player2.AdEventListener;
import app.player2.PlayerScriptCommands;
import event.dispatch.TypedDispatcher;
import player.events.PlayerEventSink;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InitTask implements Runnable {
    public final int action;
    public final DaiWebBridge owner;

    public InitTask(DaiWebBridge bridge, int i) {
        this.action = i;
        this.owner = bridge;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DaiWebBridge bridge = this.owner;
                // adsHost must be an ItemHolder; the cast throws otherwise.
                ItemHolder holder = (ItemHolder) bridge.adsHost;
                Objects.requireNonNull(holder);
                // One overlay slot per item; no view is attached to it
                ArrayList<View> arrayList = new ArrayList<>();
                for (OverlayItem item : (List<OverlayItem>) holder.items) {
                    // A null item throws here, before any controller is built.
                    Objects.requireNonNull(item);
                    arrayList.add(null);
                }
                Context context = bridge.context;
                LifecycleEventDispatcher lifecycleEventDispatcher = bridge.lifecycle;
                PlayerEventSink playerEventSink = bridge.listener;
                AdEventListener playerEvents = bridge.playerEvents;
                TypedDispatcher<PlaybackEvent> firstFrameBus = bridge.firstFrameBus;
                TypedDispatcher<PlaylistEvent> playlistBus = bridge.playlistBus;
                TypedDispatcher<SeekEvent> timeBus = bridge.timeBus;
                ViewGroup container = bridge.container;
                PlayerApi adsHandler = bridge.adsHandler;
                // Read at this moment, so a later setup event does not affect this controller;
                // null lets the controller build locale defaults.
                ImaSdkSettings sdkSettings = bridge.sdkSettings;
                PlayerScriptCommands analyticsHandler = bridge.analyticsHandler;
                com.google.android.exoplayer2.video.DaiAdsContext adsContext = com.google.android.exoplayer2.video.DaiAdsContext.instance;
                // Starts empty and is handed to the stream player.
                ArrayList<VideoStreamPlayer.VideoStreamPlayerCallback> callbacks = new ArrayList<>();
                DaiVideoStreamPlayer videoStreamPlayer = new DaiVideoStreamPlayer(callbacks, adsContext, adsHandler, playlistBus, firstFrameBus, playerEvents);
                ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
                ImaAnalytics analytics = new ImaAnalytics(analyticsHandler);
                // The constructor has already created the loader and subscribed to the lifecycle
                // and buses before this reference is stored.
                bridge.controller = new DaiAdsController(context, lifecycleEventDispatcher, videoStreamPlayer, adsContext, playerEventSink, firstFrameBus, playlistBus, timeBus, container, arrayList, sdkSettings, analytics, sdkFactory);
                break;
            default:
                DaiWebBridge bridge2 = this.owner;
                DaiAdsController controller2 = bridge2.controller;
                // The pause reaches a controller only if init has run and no destroy has cleared
                // it since.
                if (controller2 != null) {
                    controller2.onPause();
                }
                break;
        }
    }
}
