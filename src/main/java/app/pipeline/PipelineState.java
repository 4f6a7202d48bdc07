package app.pipeline;

import player.events.PlayerStateTracker;

/**
 * The player's pipeline, idle while the player's state is idle (1).
 */
public final class PipelineState implements PipelineStateReader {
    public final PlayerStateTracker stateTracker;

    public PipelineState(PlayerStateTracker stateTracker) {
        this.stateTracker = stateTracker;
    }

    @Override
    public boolean isIdle() {
        return stateTracker.state == 1;
    }
}
