package visitors;

import app.ads.event.ItemIndexEvent;

/**
 * {@link OnPlaylistItemListener} under the name its implementers use.
 */
public interface ItemIndexListener extends OnPlaylistItemListener {
    void onItemIndex(ItemIndexEvent event);

    @Override
    default void onPlaylistItem(ItemIndexEvent event) {
        onItemIndex(event);
    }
}
