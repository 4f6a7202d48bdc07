package visitors;

import app.ads.event.EventListener;
import app.ads.event.PositionEvent;

/**
 * Receives the player's "levelsChanged" event.
 */
public interface OnLevelsChangedListener extends EventListener {
    void onLevelsChanged(PositionEvent event);
}
