package event.payload;

import app.ads.event.ItemIndexEvent;
import client.ClientHost;
import playlist.PlaylistItem;

/**
 * The "playlistItem" event for the event.listener interfaces, read from {@link ItemIndexEvent}.
 */
public class PlaylistItemEvent {

    public final int index;
    public final PlaylistItem item;
    public final ClientHost player;

    public PlaylistItemEvent(ItemIndexEvent event) {
        index = event.index;
        item = event.chapter;
        player = event.player;
    }
}
