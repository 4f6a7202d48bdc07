package visitors;

import app.ads.event.EventListener;
import app.ads.event.TextEvent;

/**
 * Receives the player's "close" event.
 */
public interface OnMediaCloseListener extends EventListener {
    void onMediaClose(TextEvent event);
}
