package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IMA SDK's ads loader (an ad service no registry serves). A request for an ad
 * tag that is an http(s) URL hands the listeners a manager with one ad whose media is that URL;
 * a stream request hands them a stream manager for the request's content URL. Anything else is
 * refused with an ad error. Like the SDK's, the answers come later, on the main thread.
 */
public class AdsLoader {
    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    final AdDisplayContainer adContainer;
    final StreamDisplayContainer streamContainer;
    final List<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();
    final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    int requests;

    AdsLoader(AdDisplayContainer adContainer, StreamDisplayContainer streamContainer) {
        this.adContainer = adContainer;
        this.streamContainer = streamContainer;
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void removeAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.remove(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.remove(listener);
    }

    public void requestAds(AdsRequest request) {
        String tag = request.getAdTagUrl();
        if (!isUrl(tag)) {
            fail(AdError.AdErrorCode.FAILED_TO_REQUEST_ADS, "The ad tag is not a URL: " + tag);
            return;
        }
        Ad ad = new Ad("ad-" + ++requests, tag, new AdPodInfo(0, -1), -1);
        loaded(new AdsManagerLoadedEvent(new AdsManager(adContainer.getPlayer(), ad), null));
    }

    public String requestStream(StreamRequest request) {
        String url = request.getContentUrl();
        if (!isUrl(url) || (request.getAssetKey() == null && request.getVideoId() == null)) {
            fail(AdError.AdErrorCode.INVALID_ARGUMENTS, "The stream request has no stream or no content: " + url);
            return null;
        }
        String streamId = "stream-" + ++requests;
        loaded(new AdsManagerLoadedEvent(null, new StreamManager(streamContainer.getVideoStreamPlayer(), streamId, url)));
        return streamId;
    }

    public void contentComplete() {
    }

    public void release() {
        loadedListeners.clear();
        errorListeners.clear();
    }

    private static boolean isUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private void loaded(AdsManagerLoadedEvent event) {
        handler.post(() -> {
            for (AdsLoadedListener listener : loadedListeners) {
                listener.onAdsManagerLoaded(event);
            }
        });
    }

    private void fail(AdError.AdErrorCode code, String message) {
        AdErrorEvent event = new AdErrorEvent(new AdError(code, message));
        handler.post(() -> {
            for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                listener.onAdError(event);
            }
        });
    }
}
