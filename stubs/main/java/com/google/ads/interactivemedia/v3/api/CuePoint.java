package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's stream cue point (an ad service no registry serves).
 */
public class CuePoint {
    final double startTime;
    final double endTime;
    boolean played;

    CuePoint(double startTime, double endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public boolean isPlayed() {
        return played;
    }
}
