package visitors;

import app.ads.event.EventListener;
import app.ads.event.OffsetEvent;

/**
 * Receives the player's "adBreakEnd" event.
 */
public interface OnAdBreakEndListener extends EventListener {
    void onAdBreakEnd(OffsetEvent event);
}
