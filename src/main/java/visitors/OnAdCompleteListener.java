package visitors;

import app.ads.event.CodedEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "adComplete" event.
 */
public interface OnAdCompleteListener extends EventListener {
    void onAdComplete(CodedEvent event);
}
