package visitors;

import app.ads.event.EventListener;
import app.ads.event.OpenEvent;

/**
 * Receives the player's "close" event.
 */
public interface OnCloseListener extends EventListener {
    void onClose(OpenEvent event);
}
