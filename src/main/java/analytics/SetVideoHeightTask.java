/*
 * Sets the video height on the player state's session monitor, if one is attached. A real change
 * is reported under the key "h" and then stored.
 */
package analytics;

import java.util.concurrent.Callable;

import monitor.Monitor;
import monitor.SessionMonitor;

public class SetVideoHeightTask implements Callable<Object> {
    public final PlayerStateBase playerState;
    public final int height;

    public SetVideoHeightTask(PlayerStateBase playerStateBase, int i) {
        playerState = playerStateBase;
        height = i;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        Monitor monitor = playerState.monitor;
        if (monitor != null) {
            int newHeight = height;
            SessionMonitor sessionMonitor = (SessionMonitor) monitor;
            // The monitor is locked so the read, compare and write of videoHeight cannot
            // interleave with other synchronized updates on it.
            synchronized (sessionMonitor) {
                sessionMonitor.logger.log("setVideoHeight()", 1);
                int oldHeight = sessionMonitor.videoHeight;
                // Only positive, changed heights count. For example, 0 to 720 reports an old value
                // of null, 720 to 1080 reports 720, and 0 or a repeated height changes nothing.
                if (oldHeight != newHeight && newHeight > 0) {
                    sessionMonitor.logger.log("Change videoHeight from " + oldHeight + " to " + newHeight, 2);
                    sessionMonitor.reportChange("h", oldHeight > 0 ? Integer.valueOf(oldHeight) : null, newHeight);
                    sessionMonitor.videoHeight = newHeight;
                }
            }
        }
        return null;
    }
}
