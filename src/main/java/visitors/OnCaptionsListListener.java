package visitors;

import app.ads.event.EventListener;
import app.ads.event.ListIndexEvent;

/**
 * Receives the player's "captionsList" event.
 */
public interface OnCaptionsListListener extends EventListener {
    void onCaptionsList(ListIndexEvent event);
}
