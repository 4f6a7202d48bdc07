package visitors;

import app.ads.event.EventListener;
import app.ads.event.StateEvent;

/**
 * Receives the player's "controls" event.
 */
public interface OnControlsListener extends EventListener {
    void onControls(StateEvent event);
}
