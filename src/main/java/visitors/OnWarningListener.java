package visitors;

import app.ads.event.ErrorEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "warning" event.
 */
public interface OnWarningListener extends EventListener {
    void onWarning(ErrorEvent event);
}
