package visitors;

import app.ads.event.EventListener;
import app.ads.event.NamedPairEvent;

/**
 * Receives the player's "adStarted" event.
 */
public interface OnAdStartedListener extends EventListener {
    void onAdStarted(NamedPairEvent event);
}
