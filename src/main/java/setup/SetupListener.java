package setup;

import app.ads.event.EventListener;
import app.setup.SetupPayload;

/**
 * Receives the player's "setup" event.
 */
public interface SetupListener extends EventListener {
    void onSetup(SetupPayload event);
}
