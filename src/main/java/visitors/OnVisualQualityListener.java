package visitors;

import app.ads.event.EventListener;
import app.ads.event.SlotEvent;

/**
 * Receives the player's "visualQuality" event.
 */
public interface OnVisualQualityListener extends EventListener {
    void onVisualQuality(SlotEvent event);
}
