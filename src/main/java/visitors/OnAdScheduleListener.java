package visitors;

import app.ads.event.EventListener;
import app.ads.event.ItemSetEvent;

/**
 * Receives the player's "adSchedule" event.
 */
public interface OnAdScheduleListener extends EventListener {
    void onAdSchedule(ItemSetEvent event);
}
