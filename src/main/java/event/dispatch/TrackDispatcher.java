/*
 * Delivers ControlsEvent callbacks on the handler's thread: control state, display clicks and
 * control-bar visibility, each with its own event class cast from clientScope.
 */
package event.dispatch;

import android.os.Handler;

import java.util.Set;

import base.ClientScope;

import app.ads.event.BlankEvent;
import app.ads.event.EventListener;
import app.ads.event.StateEvent;
import app.ads.event.ToggleEvent;

import app.events.ControlsEvent;

import visitors.OnControlBarVisibilityListener;
import visitors.OnControlsListener;
import visitors.OnDisplayClickListener;

public final class TrackDispatcher extends BaseDispatcher<ControlsEvent> {

    public TrackDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void notifyListeners(ControlsEvent type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of ControlsEvent
        switch (type.ordinal()) {
            // The loop runs over the CopyOnWriteArraySet's snapshot, so a listener that
            // unregisters itself inside onControls does not stop the others in this pass.
            case 0:
                for (EventListener listener : listenerSet) {
                    ((OnControlsListener) listener).onControls((StateEvent) clientScope);
                }
                break;
            case 1:
                for (EventListener listener : listenerSet) {
                    ((OnDisplayClickListener) listener).onDisplayClick((BlankEvent) clientScope);
                }
                break;
            // Ordinal 2 is the last handled; listeners for later ControlsEvent constants would be
            // stored by addListener but never called.
            case 2:
                for (EventListener listener : listenerSet) {
                    ((OnControlBarVisibilityListener) listener).onControlBarVisibility((ToggleEvent) clientScope);
                }
                break;


        }
    }
}
