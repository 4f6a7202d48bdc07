package visitors;

import app.ads.event.EventListener;
import app.ads.event.PlaylistEvent;

/**
 * Receives the player's "captionText" event.
 */
public interface OnCaptionTextListener extends EventListener {
    void onCaptionText(PlaylistEvent event);
}
