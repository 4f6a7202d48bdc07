package visitors;

import app.ads.event.CloseEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "beforePlay" event.
 */
public interface OnBeforePlayListener extends EventListener {
    void onBeforePlay(CloseEvent event);
}
