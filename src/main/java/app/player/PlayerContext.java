package app.player;

import player.events.JsEvaluator;
import player.events.PlayerStateTracker;

/**
 * What a control needs to act on the web player: its state and the script runner.
 */
public final class PlayerContext {
    public final PlayerStateTracker stateTracker;
    public final JsEvaluator jsEvaluator;

    public PlayerContext(PlayerStateTracker stateTracker, JsEvaluator jsEvaluator) {
        this.stateTracker = stateTracker;
        this.jsEvaluator = jsEvaluator;
    }
}
