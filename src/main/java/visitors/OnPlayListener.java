package visitors;

import app.ads.event.EventListener;
import app.ads.event.ProgressEvent;

/**
 * Receives the player's "play" event.
 */
public interface OnPlayListener extends EventListener {
    void onPlay(ProgressEvent event);
}
