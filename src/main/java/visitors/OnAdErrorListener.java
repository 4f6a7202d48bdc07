package visitors;

import app.ads.event.EventListener;
import app.ads.event.PairEvent;

/**
 * Receives the player's "adError" event.
 */
public interface OnAdErrorListener extends EventListener {
    void onAdError(PairEvent event);
}
