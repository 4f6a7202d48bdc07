/*
 * Clears an ad break for one session. If adBreakStarted is set, it clears that flag, leaves the
 * in-ad state, restores the saved player state and resets all three ignore flags, without checking
 * the placement or break type.
 */
package analytics;

import java.util.concurrent.Callable;

import monitor.SessionMonitor;
import session.SessionWrapper;

public class AdStateResetTask implements Callable<Object> {
    public final ClientInstance analytics;
    public final int sessionId;

    public AdStateResetTask(ClientInstance clientInstance, int i) {
        analytics = clientInstance;
        sessionId = i;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        SessionWrapper session = analytics.sessionManager.findSession(sessionId);
        if (session != null) {
            SessionMonitor monitor = session.monitor;
            // When no ad break was started, the call only logs and changes nothing.
            if (!monitor.adBreakStarted) {
                monitor.logger.log("adEnd(): called before adStart, ignoring", 2);
            } else {
                monitor.adBreakStarted = false;
                monitor.setInAd(false);
                monitor.adActive = false;
                monitor.setPlayerState(monitor.savedPlayerState);
                monitor.ignoreBitrate = false;
                monitor.ignoreVideoSize = false;
                monitor.ignorePlayhead = false;
            }
        }
        return null;
    }
}
