package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.EmptyEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.ItemListEvent;
import app.events.PlaylistEvent;

import base.ClientScope;

import visitors.OnPlaylistCompleteListener;
import visitors.OnPlaylistItemListener;
import visitors.OnPlaylistListener;

/**
 * Dispatches {@link PlaylistEvent} events to the matching listeners.
 */
public final class ActionEventDispatcher extends BaseDispatcher {
    public ActionEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void notifyListeners(Enum event, Set listeners, ClientScope obj) {
        // Only PLAYLIST_COMPLETE, PLAYLIST_ITEM and PLAYLIST are delivered; other PlaylistEvent constants do nothing. The
        // listener set is cast unchecked, so a set holding another listener type fails with
        // ClassCastException during iteration, possibly after earlier listeners have run.
        switch ((PlaylistEvent) event) {
            // PLAYLIST_COMPLETE carries an EmptyEvent.
            case PLAYLIST_COMPLETE:
                EmptyEvent emptyEvent = (EmptyEvent) obj;
                for (OnPlaylistCompleteListener listener : (Set<OnPlaylistCompleteListener>)listeners) {
                    listener.onPlaylistComplete(emptyEvent);
                }
                break;
            case PLAYLIST_ITEM:
                ItemIndexEvent itemIndexEvent = (ItemIndexEvent) obj;
                for (OnPlaylistItemListener listener : (Set<OnPlaylistItemListener>)listeners) {
                    listener.onPlaylistItem(itemIndexEvent);
                }
                break;
            case PLAYLIST:
                ItemListEvent itemListEvent = (ItemListEvent) obj;
                for (OnPlaylistListener listener : (Set<OnPlaylistListener>)listeners) {
                    listener.onPlaylist(itemListEvent);
                }
                break;
        }
    }
}
