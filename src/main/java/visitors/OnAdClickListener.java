package visitors;

import app.ads.event.EventListener;
import app.ads.event.LabelEvent;

/**
 * Receives the player's "adClick" event.
 */
public interface OnAdClickListener extends EventListener {
    void onAdClick(LabelEvent event);
}
