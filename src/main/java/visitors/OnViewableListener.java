package visitors;

import app.ads.event.EventListener;
import app.ads.event.SwitchEvent;

/**
 * Receives the player's "viewable" event.
 */
public interface OnViewableListener extends EventListener {
    void onViewable(SwitchEvent event);
}
