package visitors;

import app.ads.event.EventListener;
import app.ads.event.ListEvent;

/**
 * Receives the player's "adCompanions" event.
 */
public interface OnAdCompanionsListener extends EventListener {
    void onAdCompanions(ListEvent event);
}
