package visitors;

import app.ads.event.ChoiceEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "play" event.
 */
public interface OnMediaPlayListener extends EventListener {
    void onMediaPlay(ChoiceEvent event);
}
