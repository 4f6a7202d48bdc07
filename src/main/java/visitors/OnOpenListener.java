package visitors;

import app.ads.event.EventListener;
import app.ads.event.ReadyEvent;

/**
 * Receives the player's "open" event.
 */
public interface OnOpenListener extends EventListener {
    void onOpen(ReadyEvent event);
}
