package visitors;

import app.ads.event.DoubleEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "seek" event.
 */
public interface OnSeekListener extends EventListener {
    void onSeek(DoubleEvent event);
}
