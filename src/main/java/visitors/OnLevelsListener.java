package visitors;

import app.ads.event.EventListener;
import app.ads.event.SlotListEvent;

/**
 * Receives the player's "levels" event.
 */
public interface OnLevelsListener extends EventListener {
    void onLevels(SlotListEvent event);
}
