package visitors;

import app.ads.event.EventListener;
import app.ads.event.FlagEvent;

/**
 * Receives the player's "cast" event.
 */
public interface OnCastListener extends EventListener {
    void onCast(FlagEvent event);
}
