package visitors;

import app.ads.event.EventListener;
import app.ads.event.RangeEvent;

/**
 * Receives the player's "time" event.
 */
public interface OnTimeListener extends EventListener {
    void onTime(RangeEvent event);
}
