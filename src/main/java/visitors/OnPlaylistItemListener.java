package visitors;

import app.ads.event.EventListener;
import app.ads.event.ItemIndexEvent;

/**
 * Receives the player's "playlistItem" event.
 */
public interface OnPlaylistItemListener extends EventListener {
    void onPlaylistItem(ItemIndexEvent event);
}
