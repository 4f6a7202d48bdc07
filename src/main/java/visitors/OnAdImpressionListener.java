package visitors;

import app.ads.event.EventListener;
import app.ads.event.FullEvent;

/**
 * Receives the player's "adImpression" event.
 */
public interface OnAdImpressionListener extends EventListener {
    void onAdImpression(FullEvent event);
}
