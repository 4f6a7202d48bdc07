/*
 * Runs an IMA dynamic ad insertion stream for the player. The constructor builds SDK settings, a
 * display container and an ads loader, then subscribes to lifecycle events and to the playlist,
 * first frame and time buses. When IMA hands over a stream manager in onAdsManagerLoaded, that
 * manager's ad events reach onAdEvent. onAdEvent tracks whether a break is active, derives a pre,
 * mid or post position from cue points and the last time event, drives analytics and publishes cue
 * markers. Pause and resume from the lifecycle or the bridge become synthetic events on that same
 * path, and release tears down the loader, the manager and the subscriptions.
 */
package app.ads2;

import app.ads.event.ItemIndexEvent;
import app.ads.event.MeterEvent;
import app.ads.event.RangeEvent;
import app.analytics.BaseAdAnalytics;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.lifecycle.LifecycleDestroyListener;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecyclePauseListener;
import app.lifecycle.LifecycleResumeListener;
import app.model.MediaTagInfo;
import app.playback2.PlayerController;
import app.playback2.PlayerTrackController;
import event.dispatch.BaseDispatcher;
import event.dispatch.TypedDispatcher;
import player.events.JsEvaluator;
import player.events.PlayerEventSink;
import visitors.OnFirstFrameListener;
import visitors.OnPlaylistItemListener;
import visitors.OnTimeListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.BaseManager;
import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class DaiAdsController implements AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, AdsLoader.AdsLoadedListener,
        LifecycleResumeListener, LifecyclePauseListener, LifecycleDestroyListener, OnFirstFrameListener, OnPlaylistItemListener,
        OnTimeListener {

    public interface AdsContext {
    }

    public interface DaiCallback {
    }

    public AdsLoader adsLoader;
    /**
     * True between AD_BREAK_STARTED and AD_BREAK_ENDED and cleared by release; onPause and
     * onResume do nothing while it is false.
     */
    public boolean adBreakActive = false;
    public final ViewGroup adContainer;
    public StreamManager streamManager;
    /**
     * Placed into the finishedDaiRequest script that is sent to the page on an ad error.
     */
    public String streamId;
    /**
     * Used for at most one error report, because onAdError clears it after sending the script.
     */
    public DaiCallback callback;
    public final Context context;
    /**
     * Assigned after initSdk, which does not read it; onAdEvent dereferences it for every event.
     */
    public final ImaAnalytics analytics;
    public PlayerEventSink cuePointListener;
    public ImaSdkSettings sdkSettings;
    public final ImaSdkFactory sdkFactory;
    public StreamDisplayContainer displayContainer;
    public DaiVideoStreamPlayer videoStreamPlayer;
    public List<View> overlayViews;
    public final TypedDispatcher<PlaybackEvent> firstFrameBus;
    public final TypedDispatcher<PlaylistEvent> playlistBus;
    public final TypedDispatcher<SeekEvent> timeBus;
    /**
     * Holds the last event from the time bus; its minimum, truncated to whole seconds, is the
     * playback position used to place ad breaks.
     */
    public RangeEvent playerState;

    /**
     * By the time this returns, the loader exists and the controller is already observing the
     * lifecycle and all three buses.
     */
    public DaiAdsController(Context context, LifecycleEventDispatcher lifecycleEventDispatcher, DaiVideoStreamPlayer videoStreamPlayer, AdsContext reconnectAdapter, PlayerEventSink cuePointListener, TypedDispatcher<PlaybackEvent> firstFrameBus, TypedDispatcher<PlaylistEvent> playlistBus, TypedDispatcher<SeekEvent> timeBus, ViewGroup adContainer, List<View> overlayViews, ImaSdkSettings sdkSettings, ImaAnalytics analytics, ImaSdkFactory sdkFactory) {
        this.context = context;
        this.cuePointListener = cuePointListener;
        this.firstFrameBus = firstFrameBus;
        this.playlistBus = playlistBus;
        this.timeBus = timeBus;
        this.adContainer = adContainer;
        this.sdkSettings = sdkSettings;
        this.sdkFactory = sdkFactory;
        this.videoStreamPlayer = videoStreamPlayer;
        this.overlayViews = overlayViews;
        // initSdk reads videoStreamPlayer, adContainer, overlayViews, sdkSettings and sdkFactory,
        // so those fields must be assigned before this call.
        initSdk();
        // Set after initSdk, which uses only the SDK-related fields assigned above.
        this.analytics = analytics;
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // Must happen before ad events arrive, so that time events fill playerState for ad break
        // placement.
        registerListeners();
    }

    @Override
    public final void onResume() {
        // Acts only when analytics, a player and an active break are all present: it restarts
        // playback, then sends a synthetic RESUMED event, which reports an ad play and turns
        // progress reporting back on.
        if (this.analytics != null) {
            DaiVideoStreamPlayer player = this.videoStreamPlayer;
            if (player != null && this.adBreakActive) {
                ((PlayerController) player.playerController).onResume();
                ((PlayerTrackController) player.trackController).player.setPlayWhenReady(true);
                onAdEvent(new AdEventWrapper(this, AdEvent.AdEventType.RESUMED));
                this.analytics.enabled = true;
            }
        }
    }

    @Override
    public final void onPause() {
        ImaAnalytics analytics = this.analytics;
        // Disabling analytics stops AD_PROGRESS time reports until resume; the synthetic PAUSED
        // event then reports the pause for the current ad.
        if (analytics != null && this.videoStreamPlayer != null && this.adBreakActive) {
            analytics.enabled = false;
            onAdEvent(new AdEventWrapper(this, AdEvent.AdEventType.PAUSED));
        }
    }

    public final void initSdk() {
        // Settings built here take their language from the device locale, lowercased; for example,
        // locale en_US gives en_us.
        if (this.sdkSettings == null) {
            ImaSdkSettings imaSdkSettingsCreateImaSdkSettings = this.sdkFactory.createImaSdkSettings();
            this.sdkSettings = imaSdkSettingsCreateImaSdkSettings;
            imaSdkSettingsCreateImaSdkSettings.setLanguage(this.context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }
        // Supplied settings whose language is null or empty get the same locale default.
        if (this.sdkSettings.getLanguage() == null || this.sdkSettings.getLanguage().isEmpty()) {
            this.sdkSettings.setLanguage(this.context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }
        this.sdkSettings.setPlayerType("DAISamplePlayer");
        StreamDisplayContainer streamDisplayContainerCreateStreamDisplayContainer = this.sdkFactory.createStreamDisplayContainer();
        this.displayContainer = streamDisplayContainerCreateStreamDisplayContainer;
        // The container plays through videoStreamPlayer and places ad UI in adContainer; it must
        // be complete before the loader is created from it at the end.
        streamDisplayContainerCreateStreamDisplayContainer.setVideoStreamPlayer(this.videoStreamPlayer);
        this.displayContainer.setAdContainer(this.adContainer);
        List<View> list = this.overlayViews;
        if (list != null) {
            // Each list entry is registered as a video controls overlay; a null list registers
            // nothing.
            for (View view : list) {
                this.displayContainer.registerVideoControlsOverlay(view);
            }
        }
        this.adsLoader = this.sdkFactory.createAdsLoader(this.context, this.sdkSettings, this.displayContainer);
    }

    @Override
    public final void onFirstFrame(MeterEvent event) {
        // Only checks that cuePointListener is set, and throws NullPointerException if it is not.
        Objects.requireNonNull(this.cuePointListener);
    }

    @Override
    public final void onDestroy() {
        release();
    }

    @Override
    public final void onTime(RangeEvent event) {
        this.playerState = event;
    }

    public final void release() {
        // Cleared first, so pause and resume calls that arrive during or after teardown do
        // nothing.
        this.adBreakActive = false;
        AdsLoader adsLoader = this.adsLoader;
        if (adsLoader != null) {
            // Signals content completion before unhooking and releasing the loader; the null
            // checks let a second release skip both the loader and the manager.
            adsLoader.contentComplete();
            this.adsLoader.removeAdErrorListener(this);
            this.adsLoader.removeAdsLoadedListener(this);
            this.adsLoader.release();
            this.adsLoader = null;
        }
        BaseManager baseManager = this.streamManager;
        if (baseManager != null) {
            baseManager.destroy();
            this.streamManager = null;
        }
        // Detaches from all three buses, then removes the stream player from the player
        // controller's listener list.
        unregisterListeners();
        DaiVideoStreamPlayer player = this.videoStreamPlayer;
        if (player != null) {
            ((PlayerController) player.listenerRegistry).listeners.remove(player);
        }
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        this.analytics.reportAdError(adErrorEvent);
        String.format("Error: %s\n", adErrorEvent.getError().getMessage());
        DaiCallback callback = this.callback;
        if (callback != null) {
            String streamId = this.streamId;
            JsEvaluator player = ((ControllerCallback) callback).bridge.player;
            StringBuilder script = new StringBuilder("playerInstance.plugins.daiPluginSdk.finishedDaiRequest('");
            script.append(streamId);
            script.append("', ");
            script.append(false);
            script.append(", '");
            player.evaluate(android.support.v4.media.StringHelpers.appendAndBuild(script, "other", "');"), true, true);
            // With the callback cleared, later errors reach analytics only.
            this.callback = null;
        }
    }

    @Override
    public final void onAdEvent(final AdEvent adEvent) {
        // Read before anything else and later stored on analytics, whose pod position check
        // compares against its duration.
        final VideoProgressUpdate contentProgress = this.displayContainer.getVideoStreamPlayer().getContentProgress();
        switch (adEvent.getType()) {
            case AD_BREAK_STARTED:
                this.adBreakActive = true;
                break;
            case AD_BREAK_ENDED:
                this.adBreakActive = false;
                break;
            default:
                break;
        }
        final ImaAnalytics imaAnalytics = this.analytics;
        final BaseManager baseManager = this.streamManager;
        // Ad break position (pre/mid/post) taken from the cue point that contains the current playback position
        HashMap<String, String> map;
        // Computed only for events with no ad, such as break start or end, and only after at least
        // one time event; otherwise, or when no cue contains the position, map stays null.
        if (adEvent.getAd() == null && this.playerState != null) {
            List<CuePoint> cuePoints = this.streamManager.getCuePoints();
            map = new HashMap<>();
            // With no cue points at all, the break is treated as pre-roll.
            if (cuePoints.isEmpty()) {
                map.put("adposition", "pre");
            } else {
                int position = (int) this.playerState.minimum;
                CuePoint cuePoint = null;
                Iterator<CuePoint> it = cuePoints.iterator();
                while (true) {
                    if (it.hasNext()) {
                        CuePoint cuePointNext = it.next();
                        int startTime = (int) cuePointNext.getStartTime();
                        int endTime = (int) cuePointNext.getEndTime();
                        // Bounds are truncated and inclusive, so position 330 matches a cue from
                        // 300.0 to 330.9; the first matching cue wins.
                        if (position >= startTime && position <= endTime) {
                            cuePoint = cuePointNext;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (cuePoint != null) {
                    int startTime2 = (int) cuePoint.getStartTime();
                    CuePoint cuePoint2 = cuePoints.get(cuePoints.size() - 1);
                    // A start of 0 gives pre, a cue starting outside the last cue's range gives
                    // mid, and anything else gives post. With cues 0-15, 300-330 and 600-630 and
                    // position 310, start 300 lies outside 600-630, so the result is mid.
                    if (startTime2 == 0) {
                        map.put("adposition", "pre");
                    } else if (startTime2 < ((int) cuePoint2.getStartTime()) || startTime2 > ((int) cuePoint2.getEndTime())) {
                        map.put("adposition", "mid");
                    } else {
                        map.put("adposition", "post");
                    }
                } else {
                    map = null;
                }
            }
        } else {
            map = null;
        }
        // Throws NullPointerException here when analytics is null, before any report is made.
        imaAnalytics.getClass();
        final AdEvent.AdEventType type = adEvent.getType();
        final Ad ad = adEvent.getAd();
        imaAnalytics.contentProgress = contentProgress;
        switch (type) {
            case AD_PROGRESS:
                // Ad time is reported only while enabled, so after a pause progress events are
                // dropped until RESUMED turns reporting back on.
                if (imaAnalytics.enabled) {
                    AdProgressInfo adProgressInfo = baseManager.getAdProgressInfo();
                    imaAnalytics.reportAdTime(adProgressInfo.getCurrentTime(), adProgressInfo.getDuration());
                }
                break;
            case CLICKED:
                imaAnalytics.commands.triggerAdClick(imaAnalytics.getEventName(ad, null));
                break;
            case STARTED:
                imaAnalytics.reportAdImpression(ad);
                imaAnalytics.reportAdPlay(ad);
                break;
            case PAUSED:
                imaAnalytics.enabled = false;
                imaAnalytics.reportAdPause(ad);
                break;
            case RESUMED:
                imaAnalytics.enabled = true;
                imaAnalytics.reportAdPlay(ad);
                break;
            case SKIPPED:
                imaAnalytics.commands.triggerAdSkipped(imaAnalytics.getEventName(ad, null));
                break;
            case COMPLETED:
                imaAnalytics.commands.triggerAdComplete(imaAnalytics.getEventName(ad, null));
                break;
            case AD_BREAK_STARTED:
                // Only break start and break end pass the computed position map; the other events
                // pass none.
                imaAnalytics.commands.triggerAdBreakStart(imaAnalytics.getEventName(ad, map));
                break;
            case AD_BREAK_ENDED:
                imaAnalytics.commands.triggerAdBreakEnd(imaAnalytics.getEventName(ad, map));
                break;
            default:
                break;
        }
        // Publishes a marker for every cue that does not start at 0, keyed by its start time as
        // text, such as 300.0; a pre-roll at 0 gets no marker.
        if (adEvent.getType() == AdEvent.AdEventType.CUEPOINTS_CHANGED) {
            PlayerEventSink playerEventSink = this.cuePointListener;
            if (playerEventSink != null) {
                List<CuePoint> cuePoints2 = this.streamManager.getCuePoints();
                if (cuePoints2 != null) {
                    ArrayList<MediaTagInfo> arrayList = new ArrayList<>();
                    for (int i2 = 0; i2 < cuePoints2.size(); i2++) {
                        CuePoint cuePoint3 = cuePoints2.get(i2);
                        boolean atStart = cuePoint3.getStartTime() == 0.0d;
                        if (!atStart) {
                            arrayList.add(new MediaTagInfo(String.valueOf(cuePoint3.getStartTime()), null, "Advertisement", "ads"));
                        }
                    }
                    playerEventSink.setCues(arrayList);
                }
            }
        }
    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        StreamManager streamManager = adsManagerLoadedEvent.getStreamManager();
        if (this.streamManager != null && this.streamManager != streamManager) {
            this.streamManager.destroy();
        }
        this.streamManager = streamManager;
        streamManager.addAdErrorListener(this);
        this.streamManager.addAdEventListener(this);
        this.streamManager.init();
    }

    /**
     * Subscribes to playlist item, first frame and time events; unregisterListeners removes
     * exactly these three, and release calls it.
     */
    public final void registerListeners() {
        ((BaseDispatcher) this.playlistBus).addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        ((BaseDispatcher) this.firstFrameBus).addListener(PlaybackEvent.FIRST_FRAME, this);
        ((BaseDispatcher) this.timeBus).addListener(SeekEvent.TIME, this);
    }

    @Override
    public final void onPlaylistItem(ItemIndexEvent event) {
        // Like onFirstFrame, only checks that cuePointListener is set.
        Objects.requireNonNull(this.cuePointListener);
    }

    public final void unregisterListeners() {
        ((BaseDispatcher) this.playlistBus).removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        ((BaseDispatcher) this.firstFrameBus).removeListener(PlaybackEvent.FIRST_FRAME, this);
        ((BaseDispatcher) this.timeBus).removeListener(SeekEvent.TIME, this);
    }
}
