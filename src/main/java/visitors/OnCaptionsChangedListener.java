package visitors;

import app.ads.event.EventListener;
import app.ads.event.IndexEvent;

/**
 * Receives the player's "captionsChanged" event.
 */
public interface OnCaptionsChangedListener extends EventListener {
    void onCaptionsChanged(IndexEvent event);
}
