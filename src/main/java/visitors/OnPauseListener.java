package visitors;

import app.ads.event.EventListener;
import app.ads.event.RatioEvent;

/**
 * Receives the player's "pause" event.
 */
public interface OnPauseListener extends EventListener {
    void onPause(RatioEvent event);
}
