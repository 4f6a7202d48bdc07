package visitors;

import app.ads.event.EventListener;
import app.ads.event.TitleEvent;

/**
 * Receives the player's "adSkipped" event.
 */
public interface OnAdSkippedListener extends EventListener {
    void onAdSkipped(TitleEvent event);
}
