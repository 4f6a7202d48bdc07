package visitors;

import app.ads.event.ItemListEvent;

/**
 * {@link OnPlaylistListener} for implementers of onItemListEvent or of onItemList.
 */
public interface VisitorC1 extends OnPlaylistListener {
    @Override
    default void onPlaylist(ItemListEvent event) {
        onItemListEvent(event);
    }

    default void onItemListEvent(ItemListEvent event) {
        onItemList(event);
    }

    default void onItemList(ItemListEvent event) {
    }
}
