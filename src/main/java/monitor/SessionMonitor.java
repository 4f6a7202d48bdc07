package monitor;

import java.util.HashMap;

import event.ErrorEvent;
import logging.Logger;
import model.AdBreakType;
import model.AdPlacement;
import model.ErrorSeverity;
import session.SessionImpl;

/**
 * A session's player state as the gateway sees it. Each change becomes an event of the session's
 * next report. Player states: 1 stopped, 2 playing, 3 buffering, 4 paused, 5 unknown, 6 not
 * monitored (an ad plays).
 */
public class SessionMonitor implements Monitor {
    public final Logger logger;
    public final SessionImpl impl;
    public boolean inAd, adStarted, adBreakStarted, adActive, ignoreBitrate, ignoreVideoSize, ignorePlayhead;
    public AdPlacement adStream;
    public AdBreakType adPlayer;
    public int playerState = 5;
    public int savedPlayerState = 5;
    public int videoWidth = -1, videoHeight = -1, bitrate = -1, avgBitrate = -1;

    public SessionMonitor(SessionImpl impl) {
        this.impl = impl;
        this.logger = impl.logger;
    }

    public synchronized void setInAd(boolean inAd) {
        if (this.inAd != inAd) {
            impl.reportStateChange("ad", String.valueOf(this.inAd), String.valueOf(inAd));
            this.inAd = inAd;
        }
    }

    public synchronized void setPlayerState(int state) {
        if (playerState != state) {
            reportChange("ps", playerState, state);
            playerState = state;
        }
    }

    /** A new bitrate in kbps: the current one, or the average when current is false. */
    public synchronized void updateIndex(int kbps, boolean current) {
        int old = current ? bitrate : avgBitrate;
        if (!ignoreBitrate && old != kbps) {
            reportChange(current ? "br" : "avgbr", old < 0 ? null : old, kbps);
            if (current) {
                bitrate = kbps;
            } else {
                avgBitrate = kbps;
            }
        }
    }

    public void reportChange(String key, Integer old, int value) {
        impl.reportStateChange(key, old == null ? null : String.valueOf(old), String.valueOf(value));
    }

    public void reportError(ErrorEvent error) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("err", error.message);
        attributes.put("ft", error.severity == ErrorSeverity.FATAL);
        impl.sendEvent("CwsErrorEvent", attributes);
    }
}
