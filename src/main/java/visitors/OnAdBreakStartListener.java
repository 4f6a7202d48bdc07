package visitors;

import app.ads.event.EventListener;
import app.ads.event.ValueEvent;

/**
 * Receives the player's "adBreakStart" event.
 */
public interface OnAdBreakStartListener extends EventListener {
    void onAdBreakStart(ValueEvent event);
}
