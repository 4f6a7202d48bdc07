package visitors;

import app.ads.event.EventListener;
import app.ads.event.ScaleEvent;

/**
 * Receives the player's "seeked" event.
 */
public interface OnSeekedListener extends EventListener {
    void onSeeked(ScaleEvent event);
}
