package visitors;

import app.ads.event.EventListener;
import app.ads.event.MeterEvent;

/**
 * Receives the player's "firstFrame" event.
 */
public interface OnFirstFrameListener extends EventListener {
    void onFirstFrame(MeterEvent event);
}
