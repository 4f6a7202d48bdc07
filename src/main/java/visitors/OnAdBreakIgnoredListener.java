package visitors;

import app.ads.event.EventListener;
import app.ads.event.SizedEvent;

/**
 * Receives the player's "adBreakIgnored" event.
 */
public interface OnAdBreakIgnoredListener extends EventListener {
    void onAdBreakIgnored(SizedEvent event);
}
