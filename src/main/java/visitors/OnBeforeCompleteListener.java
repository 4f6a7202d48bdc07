package visitors;

import app.ads.event.EventListener;
import app.ads.event.StubEvent;

/**
 * Receives the player's "beforeComplete" event.
 */
public interface OnBeforeCompleteListener extends EventListener {
    void onBeforeComplete(StubEvent event);
}
