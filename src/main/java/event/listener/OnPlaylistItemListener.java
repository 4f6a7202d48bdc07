package event.listener;

import app.ads.event.ItemIndexEvent;
import event.payload.PlaylistItemEvent;

/**
 * {@link visitors.OnPlaylistItemListener} with the event as {@link PlaylistItemEvent}.
 */
public interface OnPlaylistItemListener extends visitors.OnPlaylistItemListener {
    void onPlaylistItem(PlaylistItemEvent event);

    @Override
    default void onPlaylistItem(ItemIndexEvent event) {
        onPlaylistItem(new PlaylistItemEvent(event));
    }
}
