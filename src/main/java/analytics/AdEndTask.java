/*
 * Ends an ad for one session by undoing what AdStartTask set on the same SessionMonitor. If an ad
 * was started, it leaves the in-ad state, restores the player state saved at ad start, and clears
 * the placement and break type.
 */
package analytics;

import java.util.concurrent.Callable;

import monitor.SessionMonitor;
import session.SessionWrapper;

public class AdEndTask implements Callable<Object> {
    public final ClientInstance analytics;

    public final int sessionId;

    public AdEndTask(ClientInstance clientInstance, int i) {
        analytics = clientInstance;
        sessionId = i;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        SessionWrapper session = analytics.sessionManager.findSession(sessionId);
        // An unknown session id makes the whole call a no-op.
        if (session != null) {
            SessionMonitor monitor = session.monitor;
            monitor.logger.log("adEnd()", 2);
            if (monitor.adStarted) {
                monitor.setInAd(false);
                model.AdPlacement adPlacement = monitor.adStream;
                // This is the same branch test as AdStartTask, so the bitrate, video size and
                // playhead ignore flags are reset only in the SEPARATE placement with CONTENT
                // break case, which is where they were set.
                if (adPlacement == model.AdPlacement.CONTENT || monitor.adPlayer == model.AdBreakType.SEPARATE) {
                    monitor.adActive = false;
                    monitor.setPlayerState(monitor.savedPlayerState);
                } else if (adPlacement == model.AdPlacement.SEPARATE && monitor.adPlayer == model.AdBreakType.CONTENT) {
                    monitor.ignoreBitrate = false;
                    monitor.ignoreVideoSize = false;
                    monitor.ignorePlayhead = false;
                    monitor.adActive = false;
                    monitor.setPlayerState(monitor.savedPlayerState);
                } else {
                    monitor.logger.log("adEnd: it should never come here", 2);
                }
                // These are cleared after every branch, so a later adStart is accepted again.
                monitor.adStarted = false;
                monitor.adStream = null;
                monitor.adPlayer = null;
            } else {
                monitor.logger.log("adEnd(): called before adStart, ignoring", 2);
            }
        }
        return null;
    }
}
