package visitors;

import app.ads.event.EventListener;
import app.ads.event.LockEvent;

/**
 * Receives the player's "fullscreen" event.
 */
public interface OnFullscreenListener extends EventListener {
    void onFullscreen(LockEvent event);
}
