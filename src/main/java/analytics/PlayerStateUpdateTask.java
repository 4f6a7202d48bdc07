/*
 * Pushes a new index to the player state's session monitor, if one is attached, and records it in
 * currentIndex.
 */
package analytics;

import java.util.concurrent.Callable;

import monitor.Monitor;
import monitor.SessionMonitor;

public class PlayerStateUpdateTask implements Callable<Object> {
    public final PlayerStateBase playerState;
    public final int index;

    public PlayerStateUpdateTask(PlayerStateBase playerStateBase, int i) {
        playerState = playerStateBase;
        index = i;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        // Values below -1 are dropped entirely, while -1 itself is accepted. The index is stored
        // even when no monitor is attached.
        if (index >= -1) {
            Monitor monitor = playerState.monitor;
            if (monitor != null) {
                ((SessionMonitor) monitor).updateIndex(index, true);
            }
            playerState.currentIndex = index;
        }
        return null;
    }
}
