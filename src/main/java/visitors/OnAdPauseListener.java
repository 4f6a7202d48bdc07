package visitors;

import app.ads.event.EventListener;
import app.ads.event.ProbeEvent;

/**
 * Receives the player's "adPause" event.
 */
public interface OnAdPauseListener extends EventListener {
    void onAdPause(ProbeEvent event);
}
