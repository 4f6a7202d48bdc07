package visitors;

import app.ads.event.EventListener;
import app.ads.event.GroupEvent;

/**
 * Receives the player's "open" event.
 */
public interface OnMediaOpenListener extends EventListener {
    void onMediaOpen(GroupEvent event);
}
