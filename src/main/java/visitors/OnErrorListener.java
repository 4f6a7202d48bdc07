package visitors;

import app.ads.event.EventListener;
import app.ads.event.FailureEvent;

/**
 * Receives the player's "error" event.
 */
public interface OnErrorListener extends EventListener {
    void onError(FailureEvent event);
}
