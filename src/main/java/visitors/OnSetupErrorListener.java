package visitors;

import app.ads.event.EventListener;
import app.ads.event.NamedCountEvent;

/**
 * Receives the player's "setupError" event.
 */
public interface OnSetupErrorListener extends EventListener {
    void onSetupError(NamedCountEvent event);
}
