package visitors;

import app.ads.event.EmptyEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "playlistComplete" event.
 */
public interface OnPlaylistCompleteListener extends EventListener {
    void onPlaylistComplete(EmptyEvent event);
}
