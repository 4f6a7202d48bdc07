package event.dispatch;

import android.os.Handler;

import java.util.Set;

import client.ClientScope;

import app.ads.event.BlankEvent;
import app.ads.event.EventListener;
import app.ads.event.StateEvent;
import app.ads.event.ToggleEvent;

import app.events.ControlsEvent;

import listeners.BlankEventListener;
import listeners.StateEventListener;
import listeners.ToggleEventListener;

/**
 * Maps ControlsEvent ordinals 0, 1 and 2 to the state, blank and toggle callbacks. Ordinals past 2
 * are dropped.
 */
public final class TrackDispatcher extends BaseDispatcher<ControlsEvent> {

    public TrackDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void notifyListeners(ControlsEvent type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of ControlsEvent
        switch (type.ordinal()) {
            // Moving a ControlsEvent constant changes which of these callbacks it reaches.
            case 0:
                for (EventListener listener : listenerSet) {
                    ((StateEventListener) listener).onStateEvent((StateEvent) clientScope);
                }
                break;
            case 1:
                for (EventListener listener : listenerSet) {
                    ((BlankEventListener) listener).onBlankEvent((BlankEvent) clientScope);
                }
                break;
            case 2:
                for (EventListener listener : listenerSet) {
                    ((ToggleEventListener) listener).onToggleEvent((ToggleEvent) clientScope);
                }
                break;


        }
    }
}
