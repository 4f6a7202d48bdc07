package visitors;

import app.ads.event.ItemListEvent;

/**
 * {@link OnPlaylistListener} under the name its implementers use.
 */
public interface ItemListListener extends OnPlaylistListener {
    void onItemList(ItemListEvent event);

    @Override
    default void onPlaylist(ItemListEvent event) {
        onItemList(event);
    }
}
