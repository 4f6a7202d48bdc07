package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's ad progress (an ad service no registry serves).
 */
public class AdProgressInfo {
    final double currentTime;
    final double duration;

    AdProgressInfo(double currentTime, double duration) {
        this.currentTime = currentTime;
        this.duration = duration;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public double getDuration() {
        return duration;
    }
}
