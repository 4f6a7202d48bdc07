package visitors;

import app.ads.event.EventListener;
import app.ads.event.LabelPairEvent;

/**
 * Receives the player's "adRequest" event.
 */
public interface OnAdRequestListener extends EventListener {
    void onAdRequest(LabelPairEvent event);
}
