package visitors;

import app.ads.event.EventListener;
import app.ads.event.ItemListEvent;

/**
 * Receives the player's "playlist" event.
 */
public interface OnPlaylistListener extends EventListener {
    void onPlaylist(ItemListEvent event);
}
