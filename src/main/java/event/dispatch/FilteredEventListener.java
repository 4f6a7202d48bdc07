/*
 * Adds a suppression gate in front of delivery. Subclasses implement onEvent, and notifyListeners
 * passes an event on only while not suppressed or when its type is in enabledTypes. The flag is
 * set by onValueEvent and cleared by onOffsetEvent and onItemIndexEvent.
 */
package event.dispatch;

import android.os.Handler;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import base.ClientScope;

import app.ads.event.EventListener;
import app.ads.event.ItemIndexEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.ValueEvent;

import app.events.AdEvent2;
import app.events.EventType;
import app.events.PlaylistEvent;

import visitors.ItemIndexEventListener;
import visitors.OffsetEventListener;
import visitors.ValueEventListener;

public abstract class FilteredEventListener<T extends Enum<T> & EventType> extends BaseDispatcher<T>
        implements OffsetEventListener, ValueEventListener, ItemIndexEventListener {

    public boolean suppressed;
    public List<T> enabledTypes;

    public FilteredEventListener(Handler handler, ActionEventDispatcher actionEventDispatcher, AdEventDispatcher adEventDispatcher, T[] enabledTypes) {
        super(handler);
        // Arrays.asList gives a fixed-size view backed by the passed array, so contains reflects
        // any later writes to that array.
        this.enabledTypes = Arrays.asList(enabledTypes);

        // addListener runs its type check here, so construction throws if this class is not an
        // instance of a constant's event class.
        actionEventDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        adEventDispatcher.addListener(AdEvent2.AD_BREAK_START, this);
        adEventDispatcher.addListener(AdEvent2.AD_BREAK_END, this);
    }

    @Override
    public void onOffsetEvent(OffsetEvent event) {
        suppressed = false;
    }

    @Override
    public final void notifyListeners(T type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Checked when the posted Runnable runs, so the suppressed value at delivery time counts.
        // Example: with suppressed true and enabledTypes [A], A still reaches onEvent and B is
        // dropped.
        boolean enabled = this.enabledTypes.contains(type);
        if (!suppressed || enabled) {
            onEvent(type, listenerSet, clientScope);
        }
    }

    @Override
    public void onValueEvent(ValueEvent event) {
        // Any value other than 3 clears suppression, so the same callback can both set and lift
        // it.
        suppressed = event.value == 3;
    }

    @Override
    public void onItemIndexEvent(ItemIndexEvent itemIndexEvent) {
        suppressed = false;
    }

    public abstract void onEvent(T type, Set<EventListener> listenerSet, ClientScope clientScope);
}
