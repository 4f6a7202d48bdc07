package event.payload;

import app.ads.event.ItemListEvent;
import java.util.List;
import playlist.PlaylistItem;

/**
 * The "playlist" event for the event.listener interfaces, read from {@link ItemListEvent}.
 */
public class PlaylistLoadedEvent {

    public final List<PlaylistItem> playlist;

    public PlaylistLoadedEvent(ItemListEvent event) {
        playlist = event.chapters;
    }
}
