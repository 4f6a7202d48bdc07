package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.EmptyEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.ItemListEvent;
import app.events.PlaylistEvent;

import core.ClientScope;

import visitors.EmptyListener;
import visitors.ItemIndexListener;
import visitors.ItemListListener;

/**
 * Dispatches {@link PlaylistEvent} events to the matching listeners.
 */
public final class ActionEventDispatcher extends BaseDispatcher {
    public ActionEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void dispatch(Enum event, Set listeners, ClientScope obj) {
        // Only NEXT, INDEX and UPDATE are delivered; other PlaylistEvent constants do nothing. The
        // listener set is cast unchecked, so a set holding another listener type fails with
        // ClassCastException during iteration, possibly after earlier listeners have run.
        switch ((PlaylistEvent) event) {
            // NEXT maps to EmptyListener.
            case NEXT:
                EmptyEvent emptyEvent = (EmptyEvent) obj;
                for (EmptyListener listener : (Set<EmptyListener>)listeners) {
                    listener.onEmpty(emptyEvent);
                }
                break;
            case INDEX:
                ItemIndexEvent itemIndexEvent = (ItemIndexEvent) obj;
                for (ItemIndexListener listener : (Set<ItemIndexListener>)listeners) {
                    listener.onItemIndex(itemIndexEvent);
                }
                break;
            case UPDATE:
                ItemListEvent itemListEvent = (ItemListEvent) obj;
                for (ItemListListener listener : (Set<ItemListListener>)listeners) {
                    listener.onItemList(itemListEvent);
                }
                break;
        }
    }
}
