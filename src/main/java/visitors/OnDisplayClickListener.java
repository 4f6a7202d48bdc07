package visitors;

import app.ads.event.BlankEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "displayClick" event.
 */
public interface OnDisplayClickListener extends EventListener {
    void onDisplayClick(BlankEvent event);
}
