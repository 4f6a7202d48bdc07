package visitors;

import app.ads.event.ActiveEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "mute" event.
 */
public interface OnMuteListener extends EventListener {
    void onMute(ActiveEvent event);
}
