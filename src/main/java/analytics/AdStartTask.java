/*
 * Starts an ad for one session by recording the ad placement and break type on its SessionMonitor.
 * It marks the session as in an ad and switches the player state to 6, keeping the prior state for
 * AdEndTask or AdStateResetTask to restore. The adPosition is used only in the log line.
 */
package analytics;

import java.util.concurrent.Callable;

import enumutil.FlagsFactory;
import monitor.SessionMonitor;
import session.SessionWrapper;

public class AdStartTask implements Callable<Object> {
    public final ClientInstance analytics;
    public final int sessionId;
    public final model.AdPlacement adStream;
    public final model.AdBreakType adPlayer;
    public final int adPosition;

    public AdStartTask(ClientInstance clientInstance, int i, model.AdPlacement adPlacement, model.AdBreakType adBreakType, int i2) {
        analytics = clientInstance;
        sessionId = i;
        adStream = adPlacement;
        adPlayer = adBreakType;
        adPosition = i2;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        SessionWrapper session = analytics.sessionManager.findSession(sessionId);
        if (session != null) {
            model.AdPlacement adPlacement = adStream;
            model.AdBreakType adBreakType = adPlayer;
            int i = adPosition;
            SessionMonitor monitor = session.monitor;
            monitor.logger.log("adStart(): adStream= " + adPlacement + " adPlayer= " + adBreakType + " adPosition= " + android.support.v4.media.EnumNames.adPositionName(i), 1);
            // A second adStart before adEnd is logged and dropped, so the first ad's placement,
            // break type and saved state are kept.
            if (monitor.adStarted) {
                monitor.logger.log("adStart(): Multiple adStart calls, ignoring", 3);
            } else {
                monitor.adStarted = true;
                monitor.adStream = adPlacement;
                monitor.adPlayer = adBreakType;
                monitor.setInAd(true);
                // The placement is re-read from the monitor, which was just set from this task's
                // fields.
                model.AdPlacement adPlacement2 = monitor.adStream;
                if (adPlacement2 == model.AdPlacement.CONTENT || monitor.adPlayer == model.AdBreakType.SEPARATE) {
                    // The current state is saved only when it does not already match 6. Without
                    // this, a repeated entry would overwrite the saved state with 6 itself and
                    // adEnd could not restore the pre-ad state.
                    if (!FlagsFactory.matches(monitor.playerState, 6)) {
                        monitor.savedPlayerState = monitor.playerState;
                    }
                    monitor.setPlayerState(6);
                    monitor.adActive = true;
                } else if (adPlacement2 == model.AdPlacement.SEPARATE && monitor.adPlayer == model.AdBreakType.CONTENT) {
                    if (!FlagsFactory.matches(monitor.playerState, 6)) {
                        monitor.savedPlayerState = monitor.playerState;
                    }
                    monitor.setPlayerState(6);
                    monitor.adActive = true;
                    monitor.ignoreBitrate = true;
                    monitor.ignoreVideoSize = true;
                    monitor.ignorePlayhead = true;
                } else {
                    monitor.logger.log("adStart: it should never come here", 2);
                }
            }
        }
        return null;
    }
}
