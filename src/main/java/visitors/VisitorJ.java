package visitors;

import app.ads.event.ItemIndexEvent;

/**
 * {@link OnPlaylistItemListener} under the name its implementers use.
 */
public interface VisitorJ extends OnPlaylistItemListener {
    void onItemIndexEvent(ItemIndexEvent event);

    @Override
    default void onPlaylistItem(ItemIndexEvent event) {
        onItemIndexEvent(event);
    }
}
