package visitors;

import app.ads.event.EventListener;
import app.ads.event.RateEvent;

/**
 * Receives the player's "ready" event.
 */
public interface OnReadyListener extends EventListener {
    void onReady(RateEvent event);
}
