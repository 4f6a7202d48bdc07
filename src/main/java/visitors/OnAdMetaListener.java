package visitors;

import app.ads.event.EventListener;
import app.ads.event.WideEvent;

/**
 * Receives the player's "adMeta" event.
 */
public interface OnAdMetaListener extends EventListener {
    void onAdMeta(WideEvent event);
}
