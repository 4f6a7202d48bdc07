package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's "manager loaded" event (an ad service no registry serves).
 */
public class AdsManagerLoadedEvent {
    final AdsManager adsManager;
    final StreamManager streamManager;

    AdsManagerLoadedEvent(AdsManager adsManager, StreamManager streamManager) {
        this.adsManager = adsManager;
        this.streamManager = streamManager;
    }

    public AdsManager getAdsManager() {
        return adsManager;
    }

    public StreamManager getStreamManager() {
        return streamManager;
    }
}
