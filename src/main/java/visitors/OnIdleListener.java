package visitors;

import app.ads.event.EventListener;
import app.ads.event.SignalEvent;

/**
 * Receives the player's "idle" event.
 */
public interface OnIdleListener extends EventListener {
    void onIdle(SignalEvent event);
}
