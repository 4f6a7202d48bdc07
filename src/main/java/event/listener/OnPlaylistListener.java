package event.listener;

import app.ads.event.ItemListEvent;
import event.payload.PlaylistLoadedEvent;

/**
 * {@link visitors.OnPlaylistListener} with the event as {@link PlaylistLoadedEvent}.
 */
public interface OnPlaylistListener extends visitors.OnPlaylistListener {
    void onPlaylist(PlaylistLoadedEvent event);

    @Override
    default void onPlaylist(ItemListEvent event) {
        onPlaylist(new PlaylistLoadedEvent(event));
    }
}
