package visitors;

import app.ads.event.EventListener;
import app.ads.event.OrdinalEvent;

/**
 * Receives the player's "volume" event.
 */
public interface OnVolumeListener extends EventListener {
    void onVolume(OrdinalEvent event);
}
