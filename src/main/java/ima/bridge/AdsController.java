package ima.bridge;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;

import java.util.ArrayDeque;
import java.util.List;

import admodel.AdItem;
import analytics.EnumConverters;

/**
 * Plays the ad breaks the page asks for through the IMA SDK, on the bridge's video ad player. The
 * ads of a break are requested one after another on one loader; each loaded manager is started,
 * and its events go to the break's session, which reports them to the page. The bridge's init
 * makes it.
 */
public final class AdsController implements AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {
    public final ImaJsBridge bridge;
    public final WebVideoAdPlayer player;
    public final WebViewTracker webViewTracker;
    public final AdsLoader adsLoader;
    public final ArrayDeque<AdItem> queue = new ArrayDeque<>();
    public AdsManager manager;
    public AdSession adSession;
    public boolean breakStarted;

    public AdsController(ImaJsBridge bridge, WebVideoAdPlayer player) {
        this.bridge = bridge;
        this.player = player;
        this.webViewTracker = bridge.viewTracker;
        AdDisplayContainer container = bridge.sdkFactory.createAdDisplayContainer(bridge.container, player);
        adsLoader = bridge.sdkFactory.createAdsLoader(bridge.context, bridge.sdkSettings, container);
        adsLoader.addAdsLoadedListener(this);
        adsLoader.addAdErrorListener(bridge.errorListener);
    }

    /**
     * Starts a break of ads. The break's position is API for ads the page plays outright, and
     * otherwise the first ad's offset ("pre", "post", a percentage or seconds; none leaves it to
     * the ad pod). showLoading is the page's wish for a loading view, which the IMA SDK's own ad
     * UI covers.
     */
    public final void loadAds(List<AdItem> ads, boolean api, boolean showLoading) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        destroyManager();
        queue.clear();
        queue.addAll(ads);
        AdItem first = ads.get(0);
        String offset = first.getOffset();
        int position = api ? 4 : (offset == null || offset.isEmpty()) ? 5 : EnumConverters.parseAdPositionOffset(offset);
        breakStarted = false;
        adSession = new AdSession(tag(first), bridge.scripts, bridge.adEventSource, bridge.viewabilityEvents, player, position, ads.size());
        requestNext();
    }

    private static String tag(AdItem item) {
        return item.tags == null || item.tags.isEmpty() ? null : item.tags.get(0);
    }

    private void requestNext() {
        AdItem item = queue.poll();
        if (item != null) {
            AdsRequest request = bridge.sdkFactory.createAdsRequest();
            request.setAdTagUrl(tag(item));
            adsLoader.requestAds(request);
        }
    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        manager = event.getAdsManager();
        manager.addAdErrorListener(bridge.errorListener);
        manager.addAdEventListener(this);
        manager.init();
    }

    @Override
    public final void onAdEvent(AdEvent event) {
        AdSession session = adSession;
        if (session == null) {
            return;
        }
        Ad ad = event.getAd();
        switch (event.getType()) {
            case LOADED:
                manager.start();
                break;
            case CONTENT_PAUSE_REQUESTED:
                if (!breakStarted) {
                    breakStarted = true;
                    bridge.scripts.triggerAdBreakStart(session.buildPayload(ad, null));
                }
                break;
            case STARTED:
                session.handleAd(ad);
                break;
            case PAUSED:
                session.reportAdPause(ad);
                break;
            case RESUMED:
                session.reportAdPlay(ad);
                break;
            case CLICKED:
                bridge.scripts.triggerAdClick(session.buildPayload(ad, null));
                break;
            case SKIPPED:
                bridge.scripts.triggerAdSkipped(session.buildPayload(ad, null));
                session.counter.countAd(ad);
                break;
            case COMPLETED:
                bridge.scripts.triggerAdComplete(session.buildPayload(ad, null));
                session.counter.countAd(ad);
                break;
            case ALL_ADS_COMPLETED:
                destroyManager();
                requestNext();
                break;
            default:
                break;
        }
    }

    /**
     * Pauses the playing ad, or with false resumes it.
     */
    public final void pauseAd(boolean paused) {
        if (manager != null) {
            if (paused) {
                manager.pause();
            } else {
                manager.resume();
            }
        }
    }

    public final void dispose() {
        destroyManager();
        adsLoader.removeAdsLoadedListener(this);
        adsLoader.removeAdErrorListener(bridge.errorListener);
        adsLoader.release();
        queue.clear();
        adSession = null;
    }

    private void destroyManager() {
        if (manager != null) {
            manager.destroy();
            manager = null;
        }
    }
}
