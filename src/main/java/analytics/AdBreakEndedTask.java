/*
 * Runnable queued by reportAdBreakEnded that closes the ad break which AdBreakStartedTask opened
 * on the tracker's PlaybackSession.
 */
package analytics;

import model.AdPlacement;

public class AdBreakEndedTask implements Runnable {
    public final ConvivaVideoTracker tracker;

    public AdBreakEndedTask(ConvivaVideoTracker convivaVideoTracker) {
        this.tracker = convivaVideoTracker;
    }

    @Override
    public void run() {
        if (this.tracker.isNotConfigured("reportAdBreakEnded()")) {
            return;
        }
        ConvivaVideoTracker convivaVideoTracker = this.tracker;
        PlaybackSession session = convivaVideoTracker.state;
        if (session == null) {
            convivaVideoTracker.logMessage("reportAdBreakEnded() : Invalid : Did you report playback ended?", 4);
            return;
        }
        // The ad side is cleared before the started check, so the tracker forgets it even when the
        // session is not started.
        convivaVideoTracker.adSide = null;
        synchronized (session) {
            if (session.started) {
                // Only separate breaks get onSeparateAdBreakEnd, matching AdBreakStartedTask
                // calling onAdBreakStarted only for them. The position is reset afterwards, so a
                // later end without a new start skips this branch.
                if (AdPlacement.SEPARATE.equals(session.adBreakPosition)) {
                    session.onSeparateAdBreakEnd();
                }
                session.onAdBreakEnded();
                session.adBreakPosition = null;
            }
        }
    }
}
