package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's ad pod info (an ad service no registry serves).
 */
public class AdPodInfo {
    final double timeOffset;
    final double maxDuration;

    AdPodInfo(double timeOffset, double maxDuration) {
        this.timeOffset = timeOffset;
        this.maxDuration = maxDuration;
    }

    public double getTimeOffset() {
        return timeOffset;
    }

    public double getMaxDuration() {
        return maxDuration;
    }
}
