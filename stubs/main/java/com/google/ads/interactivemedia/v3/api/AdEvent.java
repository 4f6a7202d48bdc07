package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

/**
 * Stand-in for the IMA SDK's ad event (an ad service no registry serves).
 */
public interface AdEvent {
    enum AdEventType {
        LOADED, CONTENT_PAUSE_REQUESTED, STARTED, AD_PROGRESS, PAUSED, RESUMED, CLICKED, SKIPPED, COMPLETED,
        CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, AD_BREAK_STARTED, AD_BREAK_ENDED, CUEPOINTS_CHANGED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    Ad getAd();

    AdEventType getType();

    Map<String, String> getAdData();
}
