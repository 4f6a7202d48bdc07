package visitors;

import app.ads.event.EventListener;
import app.ads.event.TaggedEvent;

/**
 * Receives the player's "adPlay" event.
 */
public interface OnAdPlayListener extends EventListener {
    void onAdPlay(TaggedEvent event);
}
