package visitors;

import app.ads.event.EventListener;
import app.ads.event.HolderEvent;

/**
 * Receives the player's "metadataCueParsed" event.
 */
public interface OnMetadataCueParsedListener extends EventListener {
    void onMetadataCueParsed(HolderEvent event);
}
