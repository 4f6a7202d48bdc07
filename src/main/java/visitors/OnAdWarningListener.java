package visitors;

import app.ads.event.EventListener;
import app.ads.event.TwoTextEvent;

/**
 * Receives the player's "adWarning" event.
 */
public interface OnAdWarningListener extends EventListener {
    void onAdWarning(TwoTextEvent event);
}
