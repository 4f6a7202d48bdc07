package visitors;

import app.ads.event.EventListener;

/**
 * A captions listener subscribed through the player's public subscribe.
 */
public interface CaptionsListener extends EventListener {
}
