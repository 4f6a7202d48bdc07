/*
 * Keeps listeners per event-type ordinal and delivers events asynchronously. addListener validates
 * a listener against the type's event class and stores it in a set keyed by ordinal. postEvent
 * finds that set and posts a Runnable to the handler, where the subclass's notifyListeners casts
 * and calls each listener. Subclasses supply only the switch from ordinal to callback.
 */
package event.dispatch;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import base.ClientScope;

import app.ads.event.EventListener;

import app.events.EventType;

public abstract class BaseDispatcher<T extends Enum<T> & EventType> implements TypedDispatcher<T> {

    /**
     * Keyed by ordinal rather than by constant. Sets are created lazily by ensureListenerSet and
     * never taken out, so a type once touched keeps an entry even when it holds no listeners.
     */
    public final Map<Integer, CopyOnWriteArraySet<EventListener>> listenersByType;
    public final Handler handler;

    public BaseDispatcher(Handler handler) {
        listenersByType = new HashMap<>();
        this.handler = handler;
    }

    public abstract void notifyListeners(T type, Set<EventListener> listenerSet, ClientScope clientScope);

    /**
     * Throws a RuntimeException naming both simple class names when the listener is not an
     * instance of the class returned by getEventClass, so a mismatch fails at registration rather
     * than at delivery.
     */
    public static void verifyListenerType(Enum eventType, EventListener listener) {
        Class<?> listenerClass = ((EventType) eventType).getEventClass();
        if (!listenerClass.isInstance(listener)) {
            throw new RuntimeException(
                    listener.getClass().getSimpleName()
                            + " must implement the " + listenerClass.getSimpleName() + " interface!"
            );
        }
    }

    private void ensureListenerSet(int eventTypeOrdinal) {
        if (listenersByType.get(eventTypeOrdinal) == null) {
            CopyOnWriteArraySet<EventListener> eventListeners
                    = new CopyOnWriteArraySet<>();
            listenersByType.put(eventTypeOrdinal, eventListeners);
        }
    }

    public final void postEvent(T type, ClientScope clientScope) {
        // The lambda captures this live set, so listeners added or removed before the Runnable
        // runs are seen when it iterates.
        Set<EventListener> listenerSet = listenersByType.get(type.ordinal());

        if (listenerSet != null && listenerSet.size() != 0) {
            // Listeners are notified on the handler's thread
            handler.post(() -> notifyListeners(type, listenerSet, clientScope));
        }
    }

    /**
     * Returns false when the same listener is already registered for this type, since the set
     * ignores duplicates.
     */
    public final boolean addListener(T eventType, EventListener eventListener) {
        verifyListenerType(eventType, eventListener);
        int eventTypeOrdinal = eventType.ordinal();
        ensureListenerSet(eventTypeOrdinal);
        return listenersByType.get(eventTypeOrdinal).add(eventListener);
    }

    /**
     * Also creates an empty set if none existed, so the get below never returns null; returns
     * false when the listener was not registered.
     */
    public final boolean removeListener(T eventType, EventListener eventListener) {
        verifyListenerType(eventType, eventListener);
        int eventTypeOrdinal = eventType.ordinal();
        ensureListenerSet(eventTypeOrdinal);
        return listenersByType.get(eventTypeOrdinal).remove(eventListener);
    }


}
