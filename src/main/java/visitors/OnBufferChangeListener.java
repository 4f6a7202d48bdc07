package visitors;

import app.ads.event.EventListener;
import app.ads.event.GeoEvent;

/**
 * Receives the player's "bufferChange" event.
 */
public interface OnBufferChangeListener extends EventListener {
    void onBufferChange(GeoEvent event);
}
