package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.HolderEvent;
import app.ads.event.SourceEvent;
import app.events.MetadataEvent;

import core.ClientScope;

import visitors.HolderListener;
import visitors.SourceListener;

/**
 * Dispatches {@link MetadataEvent} events to the matching listeners.
 */
public final class StateEventDispatcher extends FilteredEventListener {
    public StateEventDispatcher(
            Handler handler,
            ActionEventDispatcher actionDispatcher,
            AdEventDispatcher adDispatcher
    ) {
        // An empty array goes to the superclass here, whereas DiagnosticDispatcher passes ERROR
        // and WARNING.
        super(handler, actionDispatcher, adDispatcher,
                    new MetadataEvent[0]);
    }

    @Override
    public void deliver(Enum event, Set listeners, ClientScope obj) {
        // Only LOADED and ERROR are handled; other constants pass through with no delivery. The
        // payload must match the case's event type, or the cast throws ClassCastException.
        switch ((MetadataEvent) event) {
            case LOADED:
                SourceEvent sourceEvent = (SourceEvent) obj;
                for (SourceListener listener : (Set<SourceListener>)listeners) {
                    listener.onSource(sourceEvent);
                }
                break;
            case ERROR:
                HolderEvent holderEvent = (HolderEvent) obj;
                for (HolderListener listener : (Set<HolderListener>)listeners) {
                    listener.onHolder(holderEvent);
                }
                break;
        }
    }
}
