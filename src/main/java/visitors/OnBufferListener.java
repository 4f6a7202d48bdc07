package visitors;

import app.ads.event.BufferEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "buffer" event.
 */
public interface OnBufferListener extends EventListener {
    void onBuffer(BufferEvent event);
}
