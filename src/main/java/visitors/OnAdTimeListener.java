package visitors;

import app.ads.event.CoordinateEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "adTime" event.
 */
public interface OnAdTimeListener extends EventListener {
    void onAdTime(CoordinateEvent event);
}
