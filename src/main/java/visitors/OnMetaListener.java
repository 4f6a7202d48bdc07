package visitors;

import app.ads.event.EventListener;
import app.ads.event.SourceEvent;

/**
 * Receives the player's "meta" event.
 */
public interface OnMetaListener extends EventListener {
    void onMeta(SourceEvent event);
}
