package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's ad (an ad service no registry serves): one linear ad of a pod, whose
 * media is the ad tag's URL.
 */
public class Ad {
    final String id;
    final String mediaUrl;
    final AdPodInfo podInfo;
    final double skipTimeOffset;
    double duration = -1;

    Ad(String id, String mediaUrl, AdPodInfo podInfo, double skipTimeOffset) {
        this.id = id;
        this.mediaUrl = mediaUrl;
        this.podInfo = podInfo;
        this.skipTimeOffset = skipTimeOffset;
    }

    public String getAdId() {
        return id;
    }

    public double getDuration() {
        return duration;
    }

    public double getSkipTimeOffset() {
        return skipTimeOffset;
    }

    public boolean isSkippable() {
        return skipTimeOffset >= 0;
    }

    public AdPodInfo getAdPodInfo() {
        return podInfo;
    }
}
