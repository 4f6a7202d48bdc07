package visitors;

import app.ads.event.EventListener;
import app.ads.event.ToggleEvent;

/**
 * Receives the player's "controlbarVisibility" event.
 */
public interface OnControlBarVisibilityListener extends EventListener {
    void onControlBarVisibility(ToggleEvent event);
}
