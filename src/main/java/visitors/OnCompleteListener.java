package visitors;

import app.ads.event.EventListener;
import app.ads.event.PlainEvent;

/**
 * Receives the player's "complete" event.
 */
public interface OnCompleteListener extends EventListener {
    void onComplete(PlainEvent event);
}
