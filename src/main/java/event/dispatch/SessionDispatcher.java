/*
 * Delivers SetupEvent callbacks on the handler's thread, casting clientScope per ordinal: a
 * SetupPayload for setup, a RateEvent for ready and a NamedCountEvent for setup errors.
 */
package event.dispatch;

import android.os.Handler;

import java.util.Set;

import base.ClientScope;

import app.ads.event.EventListener;
import app.ads.event.NamedCountEvent;
import app.ads.event.RateEvent;

import app.events.SetupEvent;

import visitors.OnReadyListener;
import visitors.OnSetupErrorListener;
import app.setup.SetupPayload;
import setup.SetupListener;

public final class SessionDispatcher extends BaseDispatcher<SetupEvent> {

    public SessionDispatcher(Handler handler) {
        super(handler);
    }

    /**
     * An ordinal above 2 matches no case and is dropped without any call.
     */
    @Override
    public final void notifyListeners(SetupEvent type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of SetupEvent
        switch (type.ordinal()) {
            // Ordinal 0 casts clientScope to SetupPayload, so moving a different SetupEvent
            // constant to the front sends it the wrong event class.
            case 0:
                for (EventListener listener : listenerSet) {
                    ((SetupListener) listener).onSetup((SetupPayload) clientScope);
                }
                break;
            // A listener in this set that is not an OnReadyListener makes the cast throw, stopping
            // delivery to the rest of the set.
            case 1:
                for (EventListener listener : listenerSet) {
                    ((OnReadyListener) listener).onReady((RateEvent) clientScope);
                }
                break;
            // Same rule for errors: each listener must be an OnSetupErrorListener and clientScope
            // a NamedCountEvent.
            case 2:
                for (EventListener listener : listenerSet) {
                    ((OnSetupErrorListener) listener).onSetupError((NamedCountEvent) clientScope);
                }
                break;


        }
    }
}
