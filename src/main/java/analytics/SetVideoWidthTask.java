/*
 * Sets the video width on the player state's session monitor, if one is attached. A real change is
 * reported under the key "w" and then stored.
 */
package analytics;

import java.util.concurrent.Callable;

import monitor.Monitor;
import monitor.SessionMonitor;

public class SetVideoWidthTask implements Callable<Object> {
    public final PlayerStateBase playerState;
    public final int width;

    public SetVideoWidthTask(PlayerStateBase playerStateBase, int i) {
        playerState = playerStateBase;
        width = i;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        Monitor monitor = playerState.monitor;
        if (monitor != null) {
            int newWidth = width;
            SessionMonitor sessionMonitor = (SessionMonitor) monitor;
            // The monitor is locked so the read, compare and write of videoWidth cannot interleave
            // with other synchronized updates on it.
            synchronized (sessionMonitor) {
                sessionMonitor.logger.log("setVideoWidth()", 1);
                int oldWidth = sessionMonitor.videoWidth;
                // Only positive, changed widths count. For example, 0 to 1280 reports an old value
                // of null, 1280 to 1920 reports 1280, and 0 or a repeated width changes nothing.
                if (oldWidth != newWidth && newWidth > 0) {
                    sessionMonitor.logger.log("Change videoWidth from " + oldWidth + " to " + newWidth, 2);
                    sessionMonitor.reportChange("w", oldWidth > 0 ? Integer.valueOf(oldWidth) : null, newWidth);
                    sessionMonitor.videoWidth = newWidth;
                }
            }
        }
        return null;
    }
}
